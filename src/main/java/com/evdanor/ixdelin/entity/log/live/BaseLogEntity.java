/*
 * Wraps one LiveLogEntity in object, together with provider name, provider ID and transaction time
 * strings. All fields are public, and the no-argument constructor sets nothing.
 */
package com.evdanor.ixdelin.entity.log.live;

public class BaseLogEntity {
    public String ProviderName;
    public String ProviderID;
    public String TransTime;
    public LiveLogEntity object;

    public BaseLogEntity() {
    }

    @Override
    public String toString() {
        return "BaseLogEntity{" +
                "ProviderName='" + ProviderName + '\'' +
                ", ProviderID='" + ProviderID + '\'' +
                ", TransTime='" + TransTime + '\'' +
                ", object=" + object +
                '}';
    }
}
