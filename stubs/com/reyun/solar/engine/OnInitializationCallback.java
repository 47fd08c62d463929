// Stand-in for the SolarEngine SDK's initialisation callback (com.reyun.solar.engine); code 0 means done.
package com.reyun.solar.engine;

public interface OnInitializationCallback {
    void onInitializationCompleted(int code);
}
