// Stand-in for the IronSource mediation SDK (an ad service, not rebuilt here): the placement of a rewarded ad.
package com.ironsource.mediationsdk.model;

/**
 * Empty; the real one holds reward name, amount.
 */
public class Placement {
}
