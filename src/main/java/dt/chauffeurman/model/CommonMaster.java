/*
 * Holds one master-list entry: a numeric key, a name and optional code and image data. The @Expose
 * fields take part in Gson conversion when Gson is set to skip unannotated fields.
 */
package dt.chauffeurman.model;

import com.google.gson.annotations.Expose;

public class CommonMaster{
    public CommonMaster(int uno, String name){
        CommonMasterName = name;
        CommonMasterUno = uno;
    }
    /**
     * Also sets CommonMasterImageFile; the two-argument form leaves it null, and both forms leave
     * the code, extension and file-name fields null.
     */
    public CommonMaster(int uno, String name, String file) {
        CommonMasterImageFile = file;
        CommonMasterName = name;
        CommonMasterUno = uno;
    }
    @Expose
    public String CommonMasterCode;
    @Expose
    public String CommonMasterImageExtension;
    @Expose
    public String CommonMasterImageFileName;
    @Expose
    public String CommonMasterName;
    @Expose
    public int CommonMasterUno;
    public String getCommonMasterImageFile() {
        return CommonMasterImageFile;
    }

    @Expose
    public String CommonMasterImageFile;
}
