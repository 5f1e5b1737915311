/*
 * Holds a scanned merchant QR code's fields and moves them between screens through a Parcel. Every
 * field is fixed at construction except the amount, which setAmount can replace. The constructor
 * records whether the code itself carried an amount before any replacement. getCurrency,
 * getMerchantId and mpanFor derive display values from the stored currency code and the per-scheme
 * merchant accounts. writeToParcel and CREATOR must agree on one fixed order: 31 single values,
 * then the card brand list, which the constructor nonetheless takes fourth.
 */
package qrinfo;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * A scanned merchant QR code as the QR-pay screens carry it (from GetQrInfoResponse, fields in the
 * order QrPayScanFragment passes them), handed between screens as a Parcelable.
 */
public class QrInfoDisplay implements Parcelable {
    private final String additionalData;
    private final Boolean canUserEditAmount;
    private final Boolean canUserEditTip;
    /**
     * Kept out of the single-value sequence in the parcel: it is written and read last, although
     * the constructor takes it fourth.
     */
    private final List<String> cardBrand;
    private final String categoryCode;
    private final Integer decimalLength;
    private final String jcbTapMPAN;
    private final String mVisaMPAN;
    private final String masterPassMPAN;
    private final String unionPayMPAN;
    private final String merchantCity;
    private final String merchantCountry;
    private final String merchantName;
    private final String pfID;
    private final String postalCode;
    private final String qrTag;
    private final Integer qrType;
    private final String ref1;
    private final String ref2;
    private final String ref3;
    private final String referenceId;
    private final String secondaryId;
    private final String senderPhone;
    private final String terminalID;
    private final Integer tip;
    /**
     * Not final because setAmount replaces it after construction; getTransAmount and getAmount
     * both return this one field.
     */
    private String transAmount;
    /**
     * Fixed from the first transAmount and never updated by setAmount, so a code without an amount
     * still reports false after the payer enters one.
     */
    private final boolean amountSet;
    private final String transCurrency;
    private final Integer transTip;
    private final String type;
    private final Integer pointAmount;
    private final String catCode;
    private final String qrId;

    public QrInfoDisplay(String additionalData, Boolean canUserEditAmount, Boolean canUserEditTip, List<String> cardBrand,
            String categoryCode, Integer decimalLength, String jcbTapMPAN, String mVisaMPAN, String masterPassMPAN,
            String unionPayMPAN, String merchantCity, String merchantCountry, String merchantName, String pfID,
            String postalCode, String qrTag, Integer qrType, String ref1, String ref2, String ref3, String referenceId,
            String secondaryId, String senderPhone, String terminalID, Integer tip, String transAmount,
            String transCurrency, Integer transTip, String type, Integer pointAmount, String catCode, String qrId) {
        this.additionalData = additionalData;
        this.canUserEditAmount = canUserEditAmount;
        this.canUserEditTip = canUserEditTip;
        this.cardBrand = cardBrand;
        this.categoryCode = categoryCode;
        this.decimalLength = decimalLength;
        this.jcbTapMPAN = jcbTapMPAN;
        this.mVisaMPAN = mVisaMPAN;
        this.masterPassMPAN = masterPassMPAN;
        this.unionPayMPAN = unionPayMPAN;
        this.merchantCity = merchantCity;
        this.merchantCountry = merchantCountry;
        this.merchantName = merchantName;
        this.pfID = pfID;
        this.postalCode = postalCode;
        this.qrTag = qrTag;
        this.qrType = qrType;
        this.ref1 = ref1;
        this.ref2 = ref2;
        this.ref3 = ref3;
        this.referenceId = referenceId;
        this.secondaryId = secondaryId;
        this.senderPhone = senderPhone;
        this.terminalID = terminalID;
        this.tip = tip;
        this.transAmount = transAmount;
        // Null or empty gives false: "" gives false, "150.00" gives true.
        this.amountSet = transAmount != null && !transAmount.isEmpty();
        this.transCurrency = transCurrency;
        this.transTip = transTip;
        this.type = type;
        this.pointAmount = pointAmount;
        this.catCode = catCode;
        this.qrId = qrId;
    }

    public String getAdditionalData() { return additionalData; }
    public Boolean getCanUserEditAmount() { return canUserEditAmount; }
    public Boolean getCanUserEditTip() { return canUserEditTip; }
    public List<String> getCardBrand() { return cardBrand; }
    public String getCategoryCode() { return categoryCode; }
    public Integer getDecimalLength() { return decimalLength; }
    public String getJcbTapMPAN() { return jcbTapMPAN; }
    public String getMVisaMPAN() { return mVisaMPAN; }
    public String getMasterPassMPAN() { return masterPassMPAN; }
    public String getUnionPayMPAN() { return unionPayMPAN; }
    public String getMerchantCity() { return merchantCity; }
    public String getMerchantCountry() { return merchantCountry; }
    public String getMerchantName() { return merchantName; }
    public String getPfID() { return pfID; }
    public String getPostalCode() { return postalCode; }
    public String getQrTag() { return qrTag; }
    public Integer getQrType() { return qrType; }
    public String getRef1() { return ref1; }
    public String getRef2() { return ref2; }
    public String getRef3() { return ref3; }
    public String getReferenceId() { return referenceId; }
    public String getSecondaryId() { return secondaryId; }
    public String getSenderPhone() { return senderPhone; }
    public String getTerminalID() { return terminalID; }
    public Integer getTip() { return tip; }
    public String getTransAmount() { return transAmount; }
    public String getTransCurrency() { return transCurrency; }
    public Integer getTransTip() { return transTip; }
    public String getType() { return type; }
    public Integer getPointAmount() { return pointAmount; }
    public String getCatCode() { return catCode; }
    public String getQrId() { return qrId; }

    /** The amount the code asks for, or null when the payer types it. */
    public String getAmount() { return transAmount; }

    /** The amount the payer confirmed (the pay screen copies it in before the confirm step). */
    public void setAmount(String amount) { transAmount = amount; }

    /** Whether the scanned code itself carried the amount. */
    public boolean isAmountSet() { return amountSet; }

    /** The code's currency as a person reads it: the ISO 4217 letters of its numeric code (tag 53, "764" is THB). */
    public String getCurrency() {
        // Linear scan over every Currency the runtime knows, repeated on each call with nothing
        // cached.
        for (java.util.Currency currency : java.util.Currency.getAvailableCurrencies()) {
            // %03d zero-pads the numeric code, so 36 becomes "036" and can match a three-digit tag
            // value; a currency without a numeric code reports -1, which formats as "-01" and
            // never matches.
            if (String.format("%03d", currency.getNumericCode()).equals(transCurrency)) return currency.getCurrencyCode();
        }
        // With no match, including a null transCurrency, the stored value comes back unchanged.
        return transCurrency;
    }

    /**
     * A null canUserEditAmount counts as not editable.
     */
    public boolean getAmountEditable() { return Boolean.TRUE.equals(canUserEditAmount); }

    /** The merchant's account (PAN) of the first card scheme the code names. */
    public String getMerchantId() {
        // Checked in the order mVisaMPAN, masterPassMPAN, unionPayMPAN, jcbTapMPAN; null and empty
        // entries are skipped, and null is returned when all four are.
        for (String id : new String[] {mVisaMPAN, masterPassMPAN, unionPayMPAN, jcbTapMPAN}) {
            if (id != null && !id.isEmpty()) return id;
        }
        return null;
    }

    /** The merchant's account for a card brand ("visa", "master", "unionpay", "jcb"), else "". */
    public String mpanFor(String brand) {
        // Brand matching ignores case, so "VISA" and "visa" pick the same account; any other brand
        // gives null here.
        String id = "visa".equalsIgnoreCase(brand) ? mVisaMPAN : "master".equalsIgnoreCase(brand) ? masterPassMPAN
                : "unionpay".equalsIgnoreCase(brand) ? unionPayMPAN : "jcb".equalsIgnoreCase(brand) ? jcbTapMPAN : null;
        // An unknown brand and a brand whose account is null both come back as "".
        return id == null ? "" : id;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This array's order defines the parcel layout, and CREATOR reads it back by position, so
        // adding, removing or reordering a field means changing both places and the count of 31.
        // amountSet is not written: it is recomputed from transAmount on read, so a non-empty
        // amount stored by setAmount before parcelling reads back with isAmountSet true.
        for (Object value : new Object[] {additionalData, canUserEditAmount, canUserEditTip, categoryCode, decimalLength,
                jcbTapMPAN, mVisaMPAN, masterPassMPAN, unionPayMPAN, merchantCity, merchantCountry, merchantName, pfID,
                postalCode, qrTag, qrType, ref1, ref2, ref3, referenceId, secondaryId, senderPhone, terminalID, tip,
                transAmount, transCurrency, transTip, type, pointAmount, catCode, qrId}) {
            out.writeValue(value);
        }
        // Copied into an ArrayList before writing; on read it arrives as the 32nd value.
        out.writeValue(cardBrand == null ? null : new ArrayList<>(cardBrand));
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() { return 0; }

    @SuppressWarnings("unchecked")
    public static final Creator<QrInfoDisplay> CREATOR = new Creator<QrInfoDisplay>() {
        @Override
        public QrInfoDisplay createFromParcel(Parcel in) {
            // 31 matches the number of values the loop in writeToParcel writes.
            Object[] v = new Object[31];
            for (int i = 0; i < v.length; i++) v[i] = in.readValue(QrInfoDisplay.class.getClassLoader());
            // Unchecked cast, hence the suppression on CREATOR; the element types are not
            // verified.
            List<String> brands = (List<String>) in.readValue(QrInfoDisplay.class.getClassLoader());
            // Index i is the i-th written value, but the brand list goes fourth as the constructor
            // expects, so v[3] is categoryCode, not cardBrand.
            return new QrInfoDisplay((String) v[0], (Boolean) v[1], (Boolean) v[2], brands, (String) v[3], (Integer) v[4],
                    (String) v[5], (String) v[6], (String) v[7], (String) v[8], (String) v[9], (String) v[10],
                    (String) v[11], (String) v[12], (String) v[13], (String) v[14], (Integer) v[15], (String) v[16],
                    (String) v[17], (String) v[18], (String) v[19], (String) v[20], (String) v[21], (String) v[22],
                    (Integer) v[23], (String) v[24], (String) v[25], (Integer) v[26], (String) v[27], (Integer) v[28],
                    (String) v[29], (String) v[30]);
        }

        @Override
        public QrInfoDisplay[] newArray(int size) { return new QrInfoDisplay[size]; }
    };
}
