/*
 * Stand-in for the UC game SDK (a sign-in and billing service), which cannot be had here.
 */
package cn.uc.gamesdk.info;

public class GameParamInfo {
    int gameId;
    int cpId;

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setCpId(int cpId) {
        this.cpId = cpId;
    }

    /** A game and a CP are known when both ids are positive. */
    public boolean isValid() {
        return gameId > 0 && cpId > 0;
    }
}
