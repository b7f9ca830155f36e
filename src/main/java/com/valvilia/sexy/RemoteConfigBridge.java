package com.valvilia.sexy;

public class RemoteConfigBridge extends AppHost {
    public RemoteConfigMgr remoteConfig;

       public void RemoteConfigLoad(int timeout) { throw null; }
       public String RemoteConfigGetVal(String key) { throw null; }



}
