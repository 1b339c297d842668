/*
 * Builds and parses the .jpg file names used for stored card photos: identity card front and back,
 * other card types, license photos and one temporary photo. Parts are joined with "_", so parsing
 * splits on "_" and picks pieces by position. Names and ID numbers passed in must not contain "_",
 * or the parsers read the wrong piece. The is* checks match a prefix or substring and reject any
 * name that contains "temporary".
 */
package com.galravo.module_cardManager.util;

/**
 * Desc:证件照缓存
 */
public class CardFileNameCache {

    /**
     * 分隔符
     */
    private static final String UNDERLINE="_";

    /**
     * 身份证正面照前缀
     */
    private static final String ID_FRONT_PREFIX="idFront";

    /**
     * 身份证反面照前缀
     */
    private static final String ID_BACK_PREFIX="idBack";

    /**
     * 其他类型证件
     */
    private static final String OTHERTYPECARD="otherTypeCard";

    /**
     * 临时照片
     */
    private static final String TEMPORARY="temporary";

    /**
     * 证照
     */
    private static final String ELECERT = "eleCert";

    /**
     * 图片格式
     */
    private static final String SUFFIX=".jpg";

    /**
     * 获取身份证正面照名称
     * @param name 姓名
     * @param idNum 身份证号
     */
    public static String getIdFrontPhoto(String name, String idNum,int checkCount){
        // Builds idFront_<checkCount>_<name>_<idNum>.jpg; for example ("Li", "A1", 2) gives
        // "idFront_2_Li_A1.jpg".
        return ID_FRONT_PREFIX
                +"_"+checkCount
                +UNDERLINE+name
                +UNDERLINE+idNum
                +SUFFIX;
    }

    /**
     * The ID number comes first here, so isLicenseCard must search with contains rather than
     * startsWith; "A1" gives "A1_eleCert.jpg".
     */
    public static String getEleCertPhoto(String idNo){
        return idNo+UNDERLINE+ELECERT+SUFFIX;
    }

    /**
     * 获取身份证反面照名称
     * @param name 姓名
     * @param idNum 身份证号
     */
    public static String getIdBackPhoto(String name, String idNum){
        // Unlike the front name, this one has no check count: idBack_<name>_<idNum>.jpg. The name
        // and ID parsers still work on it because they count pieces from the end.
        return ID_BACK_PREFIX
                +UNDERLINE+name
                +UNDERLINE+idNum
                +SUFFIX;
    }

    /**
     * 是否是身份证正面照
     * @param photoName
     * @return true ：是 false ：不是
     */
    public static boolean isIdFront(String photoName){
        // Temporary photos are excluded even when they carry the front prefix.
        return photoName.startsWith(ID_FRONT_PREFIX)
                && !isTemporaryPhoto(photoName);
    }

    /**
     * 是否是身份证反面照
     * @param photoName
     * @return true ：是 false ：不是
     */
    public static boolean isIdBack(String photoName){
        return photoName.startsWith(ID_BACK_PREFIX)
                && !isTemporaryPhoto(photoName);
    }

    /**
     * 是否是证照照片
     */
    public static boolean isLicenseCard(String licenseNo){
        // The marker can appear anywhere in the name, because license names start with the ID
        // number.
        return licenseNo.contains(ELECERT) && !isTemporaryPhoto(licenseNo);
    }

    /**
     * 通过身份证正面照获取照片校验次数
     * @param photoName
     */
    public static int getIdFrontCheckCount(String photoName){
        // For "idFront_2_Li_A1.jpg" the split gives [idFront, 2, Li, A1.jpg], so the count sits at
        // index 1.
        String[] splits = photoName.split(UNDERLINE);
        int length=splits.length;
        // Names with fewer than three pieces count as zero checks; a non-numeric second piece
        // makes parseInt throw NumberFormatException.
        if (length >= 3){
            return Integer.parseInt(splits[1]);
        }
        return 0;
    }

    /**
     * 通过照片名称获取身份证号
     * @param photoName
     */
    public static String getFileIdNum(String photoName){
        String[] splits = photoName.split(UNDERLINE);
        // The last piece still carries the extension, for example "A1.jpg".
        String fileNameSuffix = splits[splits.length - 1];
        // Cuts at ".jpg", turning "A1.jpg" into "A1"; without ".jpg" indexOf returns -1 and
        // substring throws.
        return fileNameSuffix.substring(0,fileNameSuffix.indexOf(SUFFIX));
    }

    /**
     * 通过照片名称获取姓名
     * @param photoName
     */
    public static String getFilePersonName(String photoName){
        String[] splits = photoName.split(UNDERLINE);
        // The name is the second piece from the end, so "idFront_2_Li_A1.jpg" gives "Li"; a name
        // without "_" throws ArrayIndexOutOfBoundsException.
        return splits[splits.length - 2];
    }

    public static String getTempPhotoName(){
        // Always the same name, "temporary.jpg", which every is* check rejects because it contains
        // the temporary marker.
        return TEMPORARY+SUFFIX;
    }
    /**
     * 是否是临时照片
     * @param photoName
     * @return true:是
     */
    public static boolean isTemporaryPhoto(String photoName){
        // Matches the marker anywhere, so a person name or ID containing "temporary" also counts
        // as temporary.
        return photoName.contains(TEMPORARY);
    }

    /**
     * 是否是其他类型证件照片
     * @param photoName
     * @return true:是
     */
    public static boolean isOtherTypeCard(String photoName){
        return photoName.startsWith(OTHERTYPECARD) && !isTemporaryPhoto(photoName);
    }

    /**
     * 获取其他类型证件照片备份名称
     * @param name 姓名
     */
    public static String getOtherTypeCardPhoto(String name){
        // Builds otherTypeCard_<name>.jpg, the prefix that isOtherTypeCard checks.
        return OTHERTYPECARD + UNDERLINE
                + name
                + SUFFIX;
    }
}
