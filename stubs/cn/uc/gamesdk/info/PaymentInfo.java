/*
 * Stand-in for the UC game SDK (a sign-in and billing service), which cannot be had here: what the
 * game pays for.
 */
package cn.uc.gamesdk.info;

public class PaymentInfo {
    String playerName;
    int playerLevel;
    float amount;
    String extraInfo;
    String orderId;
    String goodsName;
    String serverId;
    String description;

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setPlayerLevel(int playerLevel) {
        this.playerLevel = playerLevel;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
