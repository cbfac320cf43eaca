// Stand-in for AppsFlyer's ad revenue module: the mediation networks.
package com.appsflyer.adrevenue.adnetworks.generic;

public enum MediationNetwork {
    /**
     * Only ironsource is defined here, while the module's enum lists many other mediation
     * networks.
     */
    ironsource
}
