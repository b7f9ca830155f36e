package com.valvilia.sexy;

public abstract class FacebookBridge extends AppHost {

    public abstract void FacebookLogin();
    public abstract void FacebookLogout();
    public abstract boolean FacebookInit(String appID, String link, int what);
    public abstract void FacebookPost(String name, String caption, String description, String link, String picture);

}
