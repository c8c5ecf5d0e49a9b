/*
 * Carries one customization order's state and makes it Parcelable. That state includes permission
 * flags, a status code with text, amount fields kept as strings, deposit payment details and a
 * nested CustomizeStyleDto. writeToParcel and the Parcel constructor share one fixed field order
 * that differs from declaration order. The nested style object goes through
 * writeParcelable/readParcelable, which in turn runs that class's own Parcelable chain down to
 * links, gems and designs.
 */
package vip.jpark.app.common.bean.custom;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class CustomizeDto implements Parcelable {

    public String id;
    public String canPayAmount;
    public boolean canSend;

    public CustomizeStyleDto customizeStyleDto;

    public boolean canApply;
    public boolean canCancel;
    public boolean canPay;
    public int status;

    public String statText;
    public String estimateProcessAmount;
    public String processAmount;
    public String estimateDepositAmount;
    public String estimateTailAmount;
    public String amount;
    public int depositPayType;
    public String depositPayTime;
    public String minCost;

    public String maxCost;


    public String orderId;


    /**
     * Reads in the exact order writeToParcel writes; the three flags canApply, canCancel and
     * canPay come first even though id is declared before them.
     */
    protected CustomizeDto(Parcel in) {
        // Booleans travel as one byte each, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        canApply = in.readByte() != 0;
        canCancel = in.readByte() != 0;
        canPay = in.readByte() != 0;
        id = in.readString();
        canPayAmount = in.readString();
        canSend = in.readByte() != 0;
        // Passes the nested class's class loader so the framework can find CustomizeStyleDto's
        // CREATOR; a null customizeStyleDto written by writeParcelable comes back as null.
        customizeStyleDto = in.readParcelable(CustomizeStyleDto.class.getClassLoader());

        status = in.readInt();
        statText = in.readString();
        estimateProcessAmount = in.readString();
        processAmount = in.readString();
        estimateDepositAmount = in.readString();
        estimateTailAmount = in.readString();
        amount = in.readString();
        depositPayType = in.readInt();
        depositPayTime = in.readString();
        orderId = in.readString();
        minCost = in.readString();
        maxCost = in.readString();
    }

    /**
     * Framework entry point that rebuilds an instance through the protected Parcel constructor.
     */
    public static final Creator<CustomizeDto> CREATOR = new Creator<CustomizeDto>() {
        @Override
        public CustomizeDto createFromParcel(Parcel in) {
            return new CustomizeDto(in);
        }

        @Override
        public CustomizeDto[] newArray(int size) {
            return new CustomizeDto[size];
        }
    };

    /**
     * Must mirror the Parcel constructor field for field. On the wire, orderId comes before
     * minCost and maxCost even though it is declared after them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (canApply ? 1 : 0));
        dest.writeByte((byte) (canCancel ? 1 : 0));
        dest.writeByte((byte) (canPay ? 1 : 0));
        dest.writeString(id);
        dest.writeString(canPayAmount);
        dest.writeByte((byte) (canSend ? 1 : 0));
        dest.writeParcelable(customizeStyleDto, flags);
        dest.writeInt(status);
        dest.writeString(statText);
        dest.writeString(estimateProcessAmount);
        dest.writeString(processAmount);
        dest.writeString(estimateDepositAmount);
        dest.writeString(estimateTailAmount);
        dest.writeString(amount);
        dest.writeInt(depositPayType);
        dest.writeString(depositPayTime);
        dest.writeString(orderId);
        dest.writeString(minCost);
        dest.writeString(maxCost);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * No-arg constructor leaves every field at its Java default (null, false or 0), for code that
     * fills fields directly.
     */
    public CustomizeDto() {
    }
}
