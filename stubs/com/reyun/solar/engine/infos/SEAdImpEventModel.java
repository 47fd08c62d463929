// Stand-in for the SolarEngine SDK's ad impression event (com.reyun.solar.engine.infos), which the registry does not serve.
package com.reyun.solar.engine.infos;

public class SEAdImpEventModel {
    public String adNetworkPlatform;
    public String mediationPlatform;
    public int adType;
    public String adNetworkADID;
    public double ecpm;
    public String currencyType;
    public boolean renderSuccess;

    public void setAdNetworkPlatform(String value) { adNetworkPlatform = value; }
    public void setMediationPlatform(String value) { mediationPlatform = value; }
    public void setAdType(int value) { adType = value; }
    public void setAdNetworkADID(String value) { adNetworkADID = value; }
    public void setEcpm(double value) { ecpm = value; }
    public void setCurrencyType(String value) { currencyType = value; }
    public void setRenderSuccess(boolean value) { renderSuccess = value; }

    @Override
    public String toString() {
        return "SEAdImpEventModel{adNetworkPlatform=" + adNetworkPlatform + ", mediationPlatform=" + mediationPlatform
                + ", adType=" + adType + ", adNetworkADID=" + adNetworkADID + ", ecpm=" + ecpm
                + ", currencyType=" + currencyType + ", renderSuccess=" + renderSuccess + "}";
    }
}
