package com.valvilia.sexy;

public class AdProvider {
    public void start() {
        throw null;
    }
}
