/*
 * Builds JPEG file names for each kind of captured photo and remembers the ones handed out during
 * a session. Names for successful captures go into per-kind lists, which skip duplicates and offer
 * a remove that pops the newest name, or into maps that give one stable name per file or per
 * popup/file pair. Names for failed recognitions of every kind share one index that cycles through
 * 0 to 2, and one list that keeps only the three newest names. reset clears the success lists and
 * maps only; resetFailureNameIndex clears the failure index and list.
 */
package com.galravo.module_videoRecordBase.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * -- 该类是描述：文件名缓存 --
 */
public class FileNameCache {
    /**
     * Public prefixes, usable outside the class; the private ones below are used only by this
     * class's name builders.
     */
    public static final String H5_FILE_POP_SCREENSHOT_PREFIX = "h5FilePopScreenShotPhoto";

    public static final String ELEC_LICENSE_PHOTO_NAME_PREFIX = "elecLicensePhoto";
    public static final String FILE_SHOW_SCREENSHOT_PREFIX = "fileShowScreenShotPhoto";
    public static final String SIGN_SHOW_SCREENSHOT_PREFIX = "signShowScreenShotPhoto";
    //常规拍照
    private static final String COMMON_PHOTO_PREFIX = "commonPhoto";
    //身份证正面照
    private static final String ID_CARD_FRONT_PHOTO_NAME_PREFIX = "idCardFrontPhoto";
    //身份证反面照
    private static final String ID_CARD_BACK_PHOTO_NAME_PREFIX = "idCardBackPhoto";
    //代理人执业证正面照
    private static final String AGENT_LICENSE_PHOTO_FRONT_PREFIX = "agentLicensePhotoFrontPhoto";
    //代理人执业证反面照
    private static final String AGENT_LICENSE_PHOTO_BACK_PREFIX = "agentLicensePhotoBackPhoto";
    //签章文件二维码
    private static final String QRCODE_FILE_SHOW = "qrCode";
    //签章文件pdf预览截图
    private static final String PDF_FILE_SHOW = "pdfFile";
    // 主播展示的签名截图
    private static final String CA_SIGNATURE_SHOW = "caOfSignaturePhoto";
    // 主播展示的签章截图
    private static final String CA_COMMENT_SHOW = "caOfCommentPhoto";
    //人脸照
    private static final String FACE_PHOTO_PREFIX = "facePhoto";
    
    private static final String SUFFIX = ".jpg";
    private static final String UNDERLINE = "_";
    
    /**
     * Shared cap: the failure index wraps after this many names, and the failure list drops its
     * oldest entry beyond this size.
     */
    private final int RECOGNIZE_FAILURE_LIST_SIZE = 3;
    private final List<String> commonPhotoNameList;
    private final List<String> idCardFrontPhotoNameList;
    private final List<String> idCardBackPhotoNameList;
    private final List<String> agentLicenseFrontPhotoNameList;
    private final List<String> agentLicenseBackPhotoNameList;
    private final List<String> facePhotoNameList;
    private final List<String> fileShowScreenShotPhotoNameList;
    //识别失败的照片名，最多保留最近三个
    private final List<String> recognizePhotoFailureNameList;
    //你们传几张图片给我，我就给你几个names
    private final Map<Integer, String> fileShowScreenShotPhotoNameMap;
    //你们传几张图片给我，我就给你几个names
    private final Map<String, String> signShowScreenShotPhotoNameMap;
    
    /**
     * Keyed by "filePopId_fileId" strings, like signShowScreenShotPhotoNameMap.
     */
    private final Map<String, String> h5FilePopScreenShotPhotoNameMap;
    //ca主播展示传递的签名结果文件
    private List<String> caOfSignaturePhotoNameList;
    //ca主播展示传递的签章结果文件
    private List<String> caOfCommentPhotoNameList;
    //电子执业证书
    private List<String> elecLicensePhotoNameList;
    /**
     * Shared by all five failure-name methods, so failures of different photo kinds take
     * successive slots. It can hold 3 between calls and is wrapped before each use.
     */
    private int recognizeFailureIndex = 0;
    
    /**
     * Every list and map is created here, so no method meets a null container.
     */
    public FileNameCache() {
        commonPhotoNameList = new ArrayList<>();
        idCardFrontPhotoNameList = new ArrayList<>();
        idCardBackPhotoNameList = new ArrayList<>();
        agentLicenseFrontPhotoNameList = new ArrayList<>();
        agentLicenseBackPhotoNameList = new ArrayList<>();
        elecLicensePhotoNameList = new ArrayList<>();
        facePhotoNameList = new ArrayList<>();
        fileShowScreenShotPhotoNameList = new ArrayList<>();
        recognizePhotoFailureNameList = new ArrayList<>();
        fileShowScreenShotPhotoNameMap = new HashMap<>();
        signShowScreenShotPhotoNameMap = new HashMap<>();
        h5FilePopScreenShotPhotoNameMap = new HashMap<>();
        caOfSignaturePhotoNameList = new ArrayList<>();
        caOfCommentPhotoNameList = new ArrayList<>();
    }
    
    /**
     * Scans in insertion order for the first front-photo name that contains
     * "count_equipmentCode_photoType", the same middle part putIdCardFrontPhotoNameInList builds.
     * Returns null when nothing matches, including when the list is empty.
     */
    public String getIdCardFrontPhotoNameInList(String equipmentCode, int count, int photoType) {
        for (int i = 0; i < idCardFrontPhotoNameList.size(); i++) {
            String currentName = idCardFrontPhotoNameList.get(i);
            String compareString = count + UNDERLINE + equipmentCode + UNDERLINE + photoType;
            if (currentName.contains(compareString)) {
                return idCardFrontPhotoNameList.get(i);
            }
        }
        return null;
    }
    
    public String getPdfFileShowName(int index, int fileId) {
        // Built and returned without being stored. For example, index 2 and fileId 7 give
        // "pdfFile_2_7_.jpg", with an underscore before the extension.
        return PDF_FILE_SHOW + UNDERLINE + index + UNDERLINE + fileId + UNDERLINE + SUFFIX;
    }
    
    public String getQrCodeFileShowName(int index, int fileId) {
        // Same layout as getPdfFileShowName, e.g. "qrCode_2_7_.jpg", and nothing is stored.
        return QRCODE_FILE_SHOW + UNDERLINE + index + UNDERLINE + fileId + UNDERLINE + SUFFIX;
    }
    
    public List<String> getRecognizePhotoFailureNameList() {
        // Returns the field itself, so callers see later rotations, and any change they make
        // alters this cache.
        return recognizePhotoFailureNameList;
    }
    
    public String putAgentLicenseBackPhotoFailureNameInList(boolean recognizeSuccess, boolean closeEnough) {
        int recognizePhotoFailureType;
        if (!recognizeSuccess) {
            //照片识别失败
            recognizePhotoFailureType = 1;
        } else if (!closeEnough) {
            //照片太模糊
            recognizePhotoFailureType = 2;
        } else {
            // Zero when recognition and closeness both passed. The type is still written into the
            // name.
            recognizePhotoFailureType = 0;
        }
        
        // Wraps before use. After three failures the stored index is 3, so the fourth name gets
        // slot 0 again.
        recognizeFailureIndex = recognizeFailureIndex % RECOGNIZE_FAILURE_LIST_SIZE;
        
        // For example, type 2 in slot 1 gives "agentLicensePhotoBackPhoto_2_1.jpg".
        String photoName = AGENT_LICENSE_PHOTO_BACK_PREFIX + UNDERLINE + recognizePhotoFailureType + UNDERLINE +
            recognizeFailureIndex + SUFFIX;
        recognizeFailureIndex++;
        // Keeps at most three names by dropping the oldest before appending, so the list stays
        // ordered oldest to newest.
        if (recognizePhotoFailureNameList.size() >= RECOGNIZE_FAILURE_LIST_SIZE) {
            recognizePhotoFailureNameList.remove(0);
        }
        recognizePhotoFailureNameList.add(photoName);
        return photoName;
    }
    
    public String putAgentLicenseBackPhotoNameInList(int count, int photoType) {
        // The same count and photoType always give the same name. It is added only once, but
        // returned either way.
        String agentLicenseBackPhoto = AGENT_LICENSE_PHOTO_BACK_PREFIX + UNDERLINE + count + UNDERLINE +
            photoType + SUFFIX;
        if (!agentLicenseBackPhotoNameList.contains(agentLicenseBackPhoto)) {
            agentLicenseBackPhotoNameList.add(agentLicenseBackPhoto);
        }
        return agentLicenseBackPhoto;
    }
    
    /**
     * Same steps as the back-side failure method, with the front prefix. It shares the same slot
     * index and list.
     */
    public String putAgentLicenseFrontPhotoFailureNameInList(boolean recognizeSuccess, boolean closeEnough) {
        int recognizePhotoFailureType;
        if (!recognizeSuccess) {
            //照片识别失败
            recognizePhotoFailureType = 1;
        } else if (!closeEnough) {
            //照片太模糊
            recognizePhotoFailureType = 2;
        } else {
            recognizePhotoFailureType = 0;
        }
        
        recognizeFailureIndex = recognizeFailureIndex % RECOGNIZE_FAILURE_LIST_SIZE;
        
        String photoName = AGENT_LICENSE_PHOTO_FRONT_PREFIX + UNDERLINE + recognizePhotoFailureType + UNDERLINE +
            recognizeFailureIndex + SUFFIX;
        recognizeFailureIndex++;
        if (recognizePhotoFailureNameList.size() >= RECOGNIZE_FAILURE_LIST_SIZE) {
            recognizePhotoFailureNameList.remove(0);
        }
        recognizePhotoFailureNameList.add(photoName);
        return photoName;
    }
    
    public String putAgentLicenseFrontPhotoNameInList(int count, int photoType) {
        // Deduplicated like the back-side names, with layout prefix_count_photoType.jpg.
        String agentLicenseFrontPhoto = AGENT_LICENSE_PHOTO_FRONT_PREFIX + UNDERLINE + count + UNDERLINE +
            photoType + SUFFIX;
        if (!agentLicenseFrontPhotoNameList.contains(agentLicenseFrontPhoto)) {
            agentLicenseFrontPhotoNameList.add(agentLicenseFrontPhoto);
        }
        return agentLicenseFrontPhoto;
    }
    
    public String putCaOfCommentPhotoNameInList() {
        // Numbered by the current list size, so each call gives the next number:
        // "caOfCommentPhoto0.jpg", then "caOfCommentPhoto1.jpg". Only reset empties this list.
        String caOfCommentPhotoName = CA_COMMENT_SHOW + caOfCommentPhotoNameList.size() + SUFFIX;
        if (!caOfCommentPhotoNameList.contains(caOfCommentPhotoName)) {
            caOfCommentPhotoNameList.add(caOfCommentPhotoName);
        }
        return caOfCommentPhotoName;
    }
    
    public String putCaOfSignaturePhotoNameInList() {
        // Same numbering as the comment photos, but with its own list, so the two sequences count
        // independently.
        String caOfSignaturePhotoName = CA_SIGNATURE_SHOW + caOfSignaturePhotoNameList.size() + SUFFIX;
        if (!caOfSignaturePhotoNameList.contains(caOfSignaturePhotoName)) {
            caOfSignaturePhotoNameList.add(caOfSignaturePhotoName);
        }
        return caOfSignaturePhotoName;
    }
    
    public String putCommonPhotoNameInList() {
        // Size-based numbering with no duplicate check. After removeCommonPhotoNameFromList, the
        // next call reuses the popped number: with two names and one removal, the next name is
        // "commonPhoto1.jpg" again.
        String photoName = COMMON_PHOTO_PREFIX + commonPhotoNameList.size() + SUFFIX;
        commonPhotoNameList.add(photoName);
        return photoName;
    }
    
    public String putElecLicensePhotoNameInList(int xLen, int yLen, int page) {
        // For example, 3, 4 and page 1 give "elecLicensePhoto_3_4_1.jpg". The name is
        // deduplicated, and only reset clears this list.
        String elecLicensePhoto = ELEC_LICENSE_PHOTO_NAME_PREFIX + UNDERLINE + xLen + UNDERLINE + yLen + UNDERLINE + page + SUFFIX;
        if (!elecLicensePhotoNameList.contains(elecLicensePhoto)) {
            elecLicensePhotoNameList.add(elecLicensePhoto);
        }
        return elecLicensePhoto;
    }
    
    public String putFacePhotoFailureNameInList(String equipmentCode) {
        // Face failure names carry no failure type, only the equipment code and the shared slot
        // number.
        recognizeFailureIndex = recognizeFailureIndex % RECOGNIZE_FAILURE_LIST_SIZE;
        
        String photoName = FACE_PHOTO_PREFIX + UNDERLINE + equipmentCode + UNDERLINE + recognizeFailureIndex + SUFFIX;
        recognizeFailureIndex++;
        if (recognizePhotoFailureNameList.size() >= RECOGNIZE_FAILURE_LIST_SIZE) {
            recognizePhotoFailureNameList.remove(0);
        }
        recognizePhotoFailureNameList.add(photoName);
        return photoName;
    }
    
    public String putFacePhotoNameInList(String equipmentCode, int count) {
        // The count is supplied by the caller, not taken from the list size. A repeated count
        // returns the stored name without adding it again.
        String facePhoto = FACE_PHOTO_PREFIX + UNDERLINE + equipmentCode + UNDERLINE + count + SUFFIX;
        if (!facePhotoNameList.contains(facePhoto)) {
            facePhotoNameList.add(facePhoto);
        }
        return facePhoto;
    }
    
    /**
     * The index and fileId come before the failure type and slot. For example, index 1, fileId 9,
     * too blurry, slot 0 gives "fileShowScreenShotPhoto_1_9_2_0.jpg".
     */
    public String putFileShowPhotoFailureNameInList(int index, int fileId, boolean recognizeSuccess, boolean closeEnough) {
        int recognizePhotoFailureType;
        if (!recognizeSuccess) {
            //照片识别失败
            recognizePhotoFailureType = 1;
        } else if (!closeEnough) {
            //照片太模糊
            recognizePhotoFailureType = 2;
        } else {
            recognizePhotoFailureType = 0;
        }
        
        recognizeFailureIndex = recognizeFailureIndex % RECOGNIZE_FAILURE_LIST_SIZE;
        
        String photoName = FILE_SHOW_SCREENSHOT_PREFIX + UNDERLINE + index + UNDERLINE + fileId + UNDERLINE + recognizePhotoFailureType + UNDERLINE +
            recognizeFailureIndex + SUFFIX;
        recognizeFailureIndex++;
        if (recognizePhotoFailureNameList.size() >= RECOGNIZE_FAILURE_LIST_SIZE) {
            recognizePhotoFailureNameList.remove(0);
        }
        recognizePhotoFailureNameList.add(photoName);
        return photoName;
    }
    
    public String putFileShowScreenShotPhotoNameInList(int count, int index, int photoType) {
        // Deduplicated name with layout prefix_count_index_photoType.jpg.
        String fileShowScreenShotPhoto = FILE_SHOW_SCREENSHOT_PREFIX + UNDERLINE + count + UNDERLINE + index + UNDERLINE +
            photoType + SUFFIX;
        if (!fileShowScreenShotPhotoNameList.contains(fileShowScreenShotPhoto)) {
            fileShowScreenShotPhotoNameList.add(fileShowScreenShotPhoto);
        }
        return fileShowScreenShotPhoto;
    }
    
    /**
     * One name per fileId. The first call for a file numbers it by the map size, and later calls
     * return the stored name. File 42, then 7, then 42 gives "fileShowScreenShotPhoto0.jpg",
     * "fileShowScreenShotPhoto1.jpg", then "fileShowScreenShotPhoto0.jpg" again.
     */
    public String putFileShowScreenShotPhotoNameInMap(int fileId) {
        String photoName;
        if (fileShowScreenShotPhotoNameMap.containsKey(fileId)) {
            photoName = fileShowScreenShotPhotoNameMap.get(fileId);
        } else {
            photoName = FILE_SHOW_SCREENSHOT_PREFIX + fileShowScreenShotPhotoNameMap.size() + SUFFIX;
            fileShowScreenShotPhotoNameMap.put(fileId, photoName);
        }
        return photoName;
    }
    
    public String putH5FilePopScreenShotPhotoNameInList(int filePopId, int fileId) {
        String h5FilePopScreenShotPhotoName;
        // The underscore keeps pairs apart: popup 1 with file 23 gives key "1_23", and popup 12
        // with file 3 gives "12_3". New pairs are numbered by map size, starting with
        // "h5FilePopScreenShotPhoto0.jpg".
        if (h5FilePopScreenShotPhotoNameMap.containsKey(filePopId + UNDERLINE + fileId)) {
            h5FilePopScreenShotPhotoName = h5FilePopScreenShotPhotoNameMap.get(filePopId + UNDERLINE + fileId);
        } else {
            h5FilePopScreenShotPhotoName = H5_FILE_POP_SCREENSHOT_PREFIX + h5FilePopScreenShotPhotoNameMap.size() + SUFFIX;
            h5FilePopScreenShotPhotoNameMap.put(filePopId + UNDERLINE + fileId, h5FilePopScreenShotPhotoName);
        }
        return h5FilePopScreenShotPhotoName;
    }
    
    /**
     * Back-side ID failure name: equipment code, then failure type, then shared slot.
     */
    public String putIdCardBackPhotoFailureNameInList(String equipmentCode, boolean recognizeSuccess, boolean closeEnough) {
        int recognizePhotoFailureType;
        if (!recognizeSuccess) {
            //照片识别失败
            recognizePhotoFailureType = 1;
        } else if (!closeEnough) {
            //照片太模糊
            recognizePhotoFailureType = 2;
        } else {
            recognizePhotoFailureType = 0;
        }
        
        recognizeFailureIndex = recognizeFailureIndex % RECOGNIZE_FAILURE_LIST_SIZE;
        
        String photoName = ID_CARD_BACK_PHOTO_NAME_PREFIX + UNDERLINE + equipmentCode + UNDERLINE +
            recognizePhotoFailureType + UNDERLINE + recognizeFailureIndex + SUFFIX;
        recognizeFailureIndex++;
        if (recognizePhotoFailureNameList.size() >= RECOGNIZE_FAILURE_LIST_SIZE) {
            recognizePhotoFailureNameList.remove(0);
        }
        recognizePhotoFailureNameList.add(photoName);
        return photoName;
    }
    
    /**
     * Deduplicated name with layout prefix_count_equipmentCode_photoType.jpg.
     */
    public String putIdCardBackPhotoNameInList(int count, String equipmentCode, int photoType) {
        String idCardBackPhoto = ID_CARD_BACK_PHOTO_NAME_PREFIX + UNDERLINE + count + UNDERLINE +
            equipmentCode + UNDERLINE + photoType + SUFFIX;
        if (!idCardBackPhotoNameList.contains(idCardBackPhoto)) {
            idCardBackPhotoNameList.add(idCardBackPhoto);
        }
        return idCardBackPhoto;
    }
    
    /**
     * Same steps as the back-side ID failure method, with the front prefix.
     */
    public String putIdCardFrontPhotoFailureNameInList(String equipmentCode, boolean recognizeSuccess, boolean closeEnough) {
        int recognizePhotoFailureType;
        if (!recognizeSuccess) {
            //照片识别失败
            recognizePhotoFailureType = 1;
        } else if (!closeEnough) {
            //照片太模糊
            recognizePhotoFailureType = 2;
        } else {
            recognizePhotoFailureType = 0;
        }
        
        recognizeFailureIndex = recognizeFailureIndex % RECOGNIZE_FAILURE_LIST_SIZE;
        
        String photoName = ID_CARD_FRONT_PHOTO_NAME_PREFIX + UNDERLINE + equipmentCode + UNDERLINE +
            recognizePhotoFailureType + UNDERLINE + recognizeFailureIndex + SUFFIX;
        recognizeFailureIndex++;
        if (recognizePhotoFailureNameList.size() >= RECOGNIZE_FAILURE_LIST_SIZE) {
            recognizePhotoFailureNameList.remove(0);
        }
        recognizePhotoFailureNameList.add(photoName);
        return photoName;
    }
    
    /**
     * Takes equipmentCode first, unlike the back-side method, but builds the same
     * count_equipmentCode_photoType layout that getIdCardFrontPhotoNameInList looks for.
     */
    public String putIdCardFrontPhotoNameInList(String equipmentCode, int count, int photoType) {
        String idCardFrontPhoto = ID_CARD_FRONT_PHOTO_NAME_PREFIX + UNDERLINE + count + UNDERLINE + equipmentCode +
            UNDERLINE + photoType + SUFFIX;
        if (!idCardFrontPhotoNameList.contains(idCardFrontPhoto)) {
            idCardFrontPhotoNameList.add(idCardFrontPhoto);
        }
        return idCardFrontPhoto;
    }
    
    /**
     * Same keyed scheme as the H5 popup names, but in its own map, so its numbering starts at 0
     * independently.
     */
    public String putSignShowScreenShotPhotoNameInList(int filePopId, int fileId) {
        String signShowScreenShotPhotoName;
        if (signShowScreenShotPhotoNameMap.containsKey(filePopId + UNDERLINE + fileId)) {
            signShowScreenShotPhotoName = signShowScreenShotPhotoNameMap.get(filePopId + UNDERLINE + fileId);
        } else {
            signShowScreenShotPhotoName = SIGN_SHOW_SCREENSHOT_PREFIX + signShowScreenShotPhotoNameMap.size() + SUFFIX;
            signShowScreenShotPhotoNameMap.put(filePopId + UNDERLINE + fileId, signShowScreenShotPhotoName);
        }
        return signShowScreenShotPhotoName;
    }
    
    public void removeAgentLicenseBackPhotoNameFromList() {
        // Pops the most recently added name to undo the last put for a retake. Does nothing on an
        // empty list.
        if (!agentLicenseBackPhotoNameList.isEmpty()) {
            agentLicenseBackPhotoNameList.remove(agentLicenseBackPhotoNameList.size() - 1);
        }
    }
    
    public void removeAgentLicenseFrontPhotoNameFromList() {
        if (!agentLicenseFrontPhotoNameList.isEmpty()) {
            agentLicenseFrontPhotoNameList.remove(agentLicenseFrontPhotoNameList.size() - 1);
        }
    }
    
    public void removeCommonPhotoNameFromList() {
        if (!commonPhotoNameList.isEmpty()) {
            commonPhotoNameList.remove(commonPhotoNameList.size() - 1);
        }
    }
    
    public void removeFacePhotoNameFromList() {
        if (!facePhotoNameList.isEmpty()) {
            facePhotoNameList.remove(facePhotoNameList.size() - 1);
        }
    }
    
    public void removeFileShowScreenShotPhotoNameFromList() {
    
    }
    
    public void removeIdCardBackPhotoNameFromList() {
        if (!idCardBackPhotoNameList.isEmpty()) {
            idCardBackPhotoNameList.remove(idCardBackPhotoNameList.size() - 1);
        }
    }
    
    /**
     * Pops the newest front-side ID name. Later size-free names are unaffected, because these
     * names carry their own count.
     */
    public void removeIdCardFrontPhotoNameFromList() {
        if (!idCardFrontPhotoNameList.isEmpty()) {
            idCardFrontPhotoNameList.remove(idCardFrontPhotoNameList.size() - 1);
        }
    }
    
    /**
     * Clears the success lists and maps, so size-based numbering starts again at 0. The failure
     * index and list are left as they are.
     */
    public void reset() {
        commonPhotoNameList.clear();
        idCardFrontPhotoNameList.clear();
        idCardBackPhotoNameList.clear();
        agentLicenseFrontPhotoNameList.clear();
        agentLicenseBackPhotoNameList.clear();
        elecLicensePhotoNameList.clear();
        facePhotoNameList.clear();
        fileShowScreenShotPhotoNameList.clear();
        fileShowScreenShotPhotoNameMap.clear();
        signShowScreenShotPhotoNameMap.clear();
        h5FilePopScreenShotPhotoNameMap.clear();
        caOfSignaturePhotoNameList.clear();
        caOfCommentPhotoNameList.clear();
    }
    
    /**
     * Restarts the failure slots at 0 and empties the three-name list, independently of reset.
     */
    public void resetFailureNameIndex() {
        recognizeFailureIndex = 0;
        recognizePhotoFailureNameList.clear();
    }
}
