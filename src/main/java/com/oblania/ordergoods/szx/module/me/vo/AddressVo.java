/*
 * Holds one address record (FID, address text, phone, FAttacher and an int FDefault flag) and lets
 * Android pass it between components as a Parcelable. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, and CREATOR links the two for the framework.
 */
package com.oblania.ordergoods.szx.module.me.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressVo implements Parcelable {

    private int FID;
    private String FAddress;
    private String FPhone;
    private String FAttacher;
    private int FDefault;

    public int getFID() {
        return FID;
    }

    public void setFID(int FID) {
        this.FID = FID;
    }

    public String getFAddress() {
        return FAddress;
    }

    public void setFAddress(String FAddress) {
        this.FAddress = FAddress;
    }

    public String getFPhone() {
        return FPhone;
    }

    public void setFPhone(String FPhone) {
        this.FPhone = FPhone;
    }

    public String getFAttacher() {
        return FAttacher;
    }

    public void setFAttacher(String FAttacher) {
        this.FAttacher = FAttacher;
    }

    public int getFDefault() {
        return FDefault;
    }

    public void setFDefault(int FDefault) {
        this.FDefault = FDefault;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is int, three strings, int. The Parcel constructor reads in exactly this
        // order, so adding or moving a field means changing both places.
        dest.writeInt(this.FID);
        dest.writeString(this.FAddress);
        dest.writeString(this.FPhone);
        dest.writeString(this.FAttacher);
        dest.writeInt(this.FDefault);
    }

    public AddressVo() {
    }

    protected AddressVo(Parcel in) {
        this.FID = in.readInt();
        this.FAddress = in.readString();
        this.FPhone = in.readString();
        this.FAttacher = in.readString();
        this.FDefault = in.readInt();
    }

    /**
     * Android looks up this static field by name to rebuild instances, and createFromParcel hands
     * off to the protected constructor.
     */
    public static final Parcelable.Creator<AddressVo> CREATOR = new Parcelable.Creator<AddressVo>() {
        @Override
        public AddressVo createFromParcel(Parcel source) {
            return new AddressVo(source);
        }

        @Override
        public AddressVo[] newArray(int size) {
            return new AddressVo[size];
        }
    };
}
