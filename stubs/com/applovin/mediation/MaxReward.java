// Stand-in for the AppLovin MAX SDK's MaxReward (com.applovin:applovin-sdk): the type only; no member is called.
package com.applovin.mediation;

public interface MaxReward {
}
