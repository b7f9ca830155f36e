package com.valvilia.sexy;

public abstract class GameServiceBridge extends AppHost {

    public abstract void GameServLogin();
    public abstract void GameServLogout();
    public abstract boolean GameServInit();
    public abstract void GameServSubmitAchievement(String id);
    public abstract void GameServShowAchievements();
    public abstract void GameServRetrieveAchievements();
    public abstract void GameServSubmitScore(String board, long score); // leaderboard
    public abstract void GameServShowLeaderboard(String board);

}
