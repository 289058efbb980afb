package dt.common.countrycode;

/**
 * One entry of the country list: ISO code (e.g. "AE"), display name and dial code (e.g. "+971").
 */
public class Country {

    private String code;
    private String name;
    private String dialCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDialCode() {
        return dialCode;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }
}
