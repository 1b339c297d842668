/*
 * Builds and reads a per-user folder tree under the app's external files directory, rooted at
 * getDirByMd5Name(md5Dir1). The "ai" branch holds one folder per md5Dir2Index, containing the
 * order's own txt, an optional "file" and "mp3" folder, mp3.zip, and numbered video folders with
 * json.txt, video.mp4, screen files and a "picture" folder. The "card" branch holds per-order card
 * folders plus loose salesman images. The add methods create each missing level on the way down
 * and return null as soon as one level fails, while the query and get methods only build the path
 * and test it. queryAiOrderList rebuilds every order through queryAiOrder, which deletes folders
 * and files it judges incomplete.
 */
package com.galravo.module_base.database;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.galravo.base.util.StFileUtil;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_launcher.app.MainApplication;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * AI 录制相关 - 文件管理类
 */
public final class AiOrderFileManager extends BaseFileManager {
    /**
     * 单例
     */
    public static synchronized AiOrderFileManager getInstance() {
        // SingleHolder is initialised on first use, so the single instance is created on the first
        // getInstance call; the instance holds no fields, only the static name constants.
        return SingleHolder.INSTANCE;
    }

    /**
     * Private so that SingleHolder is the only place an instance is made.
     */
    private AiOrderFileManager() {}

    private static class SingleHolder {
        private static final AiOrderFileManager INSTANCE = new AiOrderFileManager();
    }

    /**
     * 最新的录制文件
     */
    public static final String FILE_VIDEO = "video.mp4";
    /**
     * 最新的音频文件
     */
    public static final String FILE_AAC_SCREEN = "screen.aac";
    /**
     * 分割录制开始的音频文件
     */
    public static final String FILE_AAC_1_SCREEN = "screen1.aac";
    /**
     * 分割录制结束的音频文件
     */
    public static final String FILE_AAC_2_SCREEN = "screen2.aac";
    /**
     * 切割最后一段的录屏文件
     */
    public static final String FILE_VIDEO_SCREEN = "screen.mp4";
    /**
     * 签名图片
     */
    public static final String FILE_SIGN = "sign.png";
    /**
     * 一级目录名称
     */
    private static final String DIR_AI = "ai";
    /**
     * 一级目录名称
     */
    private static final String DIR_CARD = "card";
    /**
     * 目录分隔
     */
    private static final String SLASH = "/";
    /**
     * 订单下的文件夹名
     */
    private static final String DIR_FILE = "file";
    /**
     * 图片文件夹名称
     */
    private static final String DIR_PIC = "picture";
    /**
     * 视频信息json文件
     */
    private static final String FILE_JSON_TEXT = "json.txt";

    /**
     * 音频文件夹名称
     */
    private static final String DIR_MP3 = "mp3";
    /**
     * 音频压缩包名称
     */
    private static final String FILE_MP3_ZIP = "mp3.zip";

    /**
     * 当前订单下，视频目录
     *
     * @param md5Dir2Index 第三级目录的内容
     * @return null 或 视频文件夹
     */
    private File addAiOrderVideoDir(String md5Dir1, String md5Dir2Index, long index) {
        // Creates, or reuses, ai/<md5Dir2Index>/<index> under the user root, creating each parent
        // first through addAiOrderDir.
        File orderDir = addAiOrderDir(md5Dir1, md5Dir2Index);
        if (orderDir == null) {
            return null;
        }
        // The long is written in decimal as the folder name, e.g. index 1668319875413 gives the
        // folder "1668319875413", which is how the query methods rebuild the same path.
        File dir = new File(orderDir, String.valueOf(index));
        // The same three-way check is used by every add…Dir method here: a missing path is
        // created, an existing directory is reused, and for any other existing entry the result
        // depends on mkdirs, with null when it reports false.
        if (!dir.exists()) {
            if (dir.mkdirs()) {
                return dir;
            }
        } else {
            if (dir.isDirectory()) {
                return dir;
            }
            if (dir.mkdirs()) {
                return dir;
            }
        }
        return null;
    }

    /**
     * 当前订单下，视频目录
     *
     * @param md5Dir2Index 第三级目录的内容
     * @return null 或 视频文件夹
     */
    private File addAiVideoDir(String md5Dir1, String md5Dir2Index, long index) {
        // Builds the same ai/<md5Dir2Index>/<index> path as addAiOrderVideoDir; within this class
        // it is reached only through addFileInAiVideoDir.
        File orderDir = addAiOrderDir(md5Dir1, md5Dir2Index);
        if (orderDir == null) {
            return null;
        }
        File dir = new File(orderDir, String.valueOf(index));
        if (!dir.exists()) {
            if (dir.mkdirs()) {
                return dir;
            }
        } else {
            if (dir.isDirectory()) {
                return dir;
            }
            if (dir.mkdirs()) {
                return dir;
            }
        }
        return null;
    }

    /**
     * 外部缓存目录
     *
     * @return null 或 缓存文件夹
     */
    private File addCacheDir() {
        // The cache root is gated on the same isSdAvailable check as the other roots in
        // BaseFileManager.
        boolean sdAvailable = StFileUtil.getInstance().isSdAvailable();
        if (!sdAvailable) {
            return null;
        }
        // getExternalCacheDir can itself be null when shared storage is unavailable, and
        // addSignFile then returns null.
        return MainApplication.getInstance().getExternalCacheDir();
    }

    /**
     * 图片文件夹
     * eg: /ai/VSTkfP/1668319875413/picture/xxxx.jpg
     *
     * @param md5Dir1      第二级目录的内容
     * @param md5Dir2Index 第三级目录的内容
     * @param videoIndex   当前视频的序号，区分需要上传的视频，从1开始
     * @param picName      当前图片的名称，给生成的文件命名，此处要重命名便于业务逻辑
     * @return null 或 图片文件
     */
    public File addPicFileInAiOrderPicDir(String md5Dir1, String md5Dir2Index, long videoIndex, String picName) {
        // Chain is user root, then ai, then order folder, then video index folder, then picture,
        // and each step returns null on failure.
        File picDir = addAiOrderPicDir(md5Dir1, md5Dir2Index, videoIndex);
        // A null picName would make the File constructor throw, so it is rejected here together
        // with a missing folder.
        if (picDir == null || picName == null) {
            return null;
        }
        try {
            File file = new File(picDir, picName);
            // An existing file is returned with its content kept; otherwise createNewFile makes an
            // empty one, and a false result or an IOException gives null. Every add…File method
            // below follows this rule.
            boolean createNewFile = file.exists() || file.createNewFile();
            return createNewFile ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 图片文件夹
     * eg: /ai/VSTkfP/1668319875413/picture/xxxx.jpg
     *
     * @param md5Dir2Index 第三级目录的内容
     * @param videoIndex   当前视频的序号，区分需要上传的视频，从1开始
     * @return null 或 图片文件夹
     */
    private File addAiOrderPicDir(String md5Dir1, String md5Dir2Index, long videoIndex) {
        // The picture folder is nested under the numbered video folder, so one set of pictures
        // belongs to each video index.
        File videoDir = addAiOrderVideoDir(md5Dir1, md5Dir2Index, videoIndex);
        if (videoDir == null) {
            return null;
        }
        // Same create-or-reuse rule as the other folder builders.
        File dir = new File(videoDir, DIR_PIC);
        if (!dir.exists()) {
            if (dir.mkdirs()) {
                return dir;
            }
        } else {
            if (dir.isDirectory()) {
                return dir;
            }
            if (dir.mkdirs()) {
                return dir;
            }
        }
        return null;
    }

    /**
     * 专属订单目录
     * eg: /ai/jsJHGj/swO4vN
     *
     * @param md5Dir1      第二级目录的内容
     * @param md5Dir2Index 第三级目录的内容
     * @return null 或 专属订单文件夹
     */
    private File addAiOrderDir(String md5Dir1, String md5Dir2Index) {
        // Every ai-branch add method passes through here, so a null user root (empty md5Dir1 or no
        // storage) makes all of them return null.
        File aiDir = addAiDir(md5Dir1);
        if (aiDir == null) {
            return null;
        }
        // md5Dir2Index is taken as a relative path; addMp3File passes "<md5Dir2>/mp3", and mkdirs
        // then creates both levels in one call.
        File orderFile = new File(aiDir, md5Dir2Index);
        if (!orderFile.exists()) {
            if (orderFile.mkdirs()) {
                return orderFile;
            }
        } else {
            if (orderFile.isDirectory()) {
                return orderFile;
            }
            if (orderFile.mkdirs()) {
                return orderFile;
            }
        }
        return null;
    }

    /**
     * 专属订单文件夹下的文件夹
     * eg: /ai/jsJHGj/swO4vN/file
     *
     * @param md5Dir1      第二级目录的内容
     * @param md5Dir2Index 第三级目录的内容
     * @return null 或 文件夹
     */
    private File addAiOrderFileDir(String md5Dir1, String md5Dir2Index) {
        // The "file" folder sits directly in the order folder, and queryAiOrder skips it when it
        // collects video folders.
        File aiDir = addAiOrderDir(md5Dir1, md5Dir2Index);
        if (aiDir == null) {
            return null;
        }
        File orderDir = new File(aiDir, DIR_FILE);
        if (!orderDir.exists()) {
            if (orderDir.mkdirs()) {
                return orderDir;
            }
        } else {
            if (orderDir.isDirectory()) {
                return orderDir;
            }
            if (orderDir.mkdirs()) {
                return orderDir;
            }
        }
        return null;
    }


    /**
     * 专属云订单列表
     * 一级目录 eg: /ai
     *
     * @param md5Dir1 第二级目录的内容
     * @return null 或 文件夹
     */
    public File addAiDir(String md5Dir1) {
        // Public, because queryAiOrderList also lists order folders from this folder, creating it
        // when it is missing.
        File rootDir = getDirByMd5Name(md5Dir1);
        if (rootDir == null) {
            return null;
        }
        // Gives <user root>/ai, e.g. <external files>/<string2Md5 of md5Dir1>/ai.
        File aiDir = new File(rootDir, DIR_AI);
        if (!aiDir.exists()) {
            if (aiDir.mkdirs()) {
                return aiDir;
            }
        } else {
            if (aiDir.isDirectory()) {
                return aiDir;
            }
            if (aiDir.mkdirs()) {
                return aiDir;
            }
        }
        return null;
    }

    /**
     * 专属订单信息文件
     * eg: .../ai/jsJHGj/swO4vN/swO4vN.txt
     *
     * @param md5Dir1      第二级目录的内容
     * @param md5Dir2Index 第三级目录的内容
     * @return null 或 专属订单文件
     */
    public File addAiOrderTxtFile(String md5Dir1, String md5Dir2Index) {
        // Creates the order folder if needed, then the order's txt file inside it.
        File aiFile = addAiOrderDir(md5Dir1, md5Dir2Index);
        if (aiFile == null) {
            return null;
        }
        try {
            // The txt name repeats the folder name, e.g. ai/swO4vN/swO4vN.txt; queryAiOrder and
            // deleteAiOrderDirExceptAiOrderTxtFile look for exactly this name.
            File file = new File(aiFile, md5Dir2Index + ".txt");
            boolean createNewFile = file.exists() || file.createNewFile();
            return createNewFile ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 专属订单文件夹下文件
     * eg: .../ai/jsJHGj/swO4vN/file/xx.doc
     *
     * @param md5Dir1      第二级目录的内容
     * @param md5Dir2Index 第三级目录的内容
     * @param fileUrl      文件名
     * @return null 或 专属订单文件
     */
    public File addFileInAiOrderFileDir(String md5Dir1, String md5Dir2Index, String fileUrl) {
        // Reaches ai/<md5Dir2Index>/file, creating the order and file folders when they are
        // missing.
        File fileDir = addAiOrderFileDir(md5Dir1, md5Dir2Index);
        if (fileDir == null) {
            return null;
        }
        try {
            // fileUrl is used as the child name inside the file folder.
            File file = new File(fileDir, fileUrl);
            boolean createNewFile = file.exists() || file.createNewFile();
            return createNewFile ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 专属云Ai文件
     *
     * @param md5Dir1      第二级目录的内容
     * @param md5Dir2Index 第三级目录的内容
     * @param md5Dir3Name  第三级目录的内容
     * @param fileName     文件名
     * @return null 或 ai文件
     */
    public File addFileInAiVideoDir(String md5Dir1, String md5Dir2Index, long md5Dir3Name, String fileName) {
        // md5Dir3Name is the numeric video index, turned into the folder name exactly as in
        // addAiOrderVideoDir.
        File aiVideoFile = addAiVideoDir(md5Dir1, md5Dir2Index, md5Dir3Name);
        if (aiVideoFile == null) {
            return null;
        }
        try {
            File file = new File(aiVideoFile, fileName);
            boolean createNewFile = file.exists() || file.createNewFile();
            return createNewFile ? file : null;
        } catch (IOException e) {
            // Unlike some siblings, this path prints the stack trace before returning null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 订单压缩文件
     *
     * @param md5Dir1      第二级目录的内容
     * @param md5Dir2Index 第三级目录的内容
     * @return null 或 音频压缩包文件
     */
    public File addMp3ZipFile(String md5Dir1, String md5Dir2Index) {
        // mp3.zip sits beside the order txt; queryAiOrder keeps files ending in ".zip", so it is
        // not cleaned up there.
        File orderDir = addAiOrderDir(md5Dir1, md5Dir2Index);
        if (orderDir == null) {
            return null;
        }
        try {
            File file = new File(orderDir, FILE_MP3_ZIP);
            boolean createNewFile = file.exists() || file.createNewFile();
            return createNewFile ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 订单音频目录
     *
     * @param md5Dir1      第二级目录的内容
     * @param md5Dir2Index 第三级目录的内容
     * @return null 或 专属订单音频目录
     */
    public File addMp3Dir(String md5Dir1, String md5Dir2Index) {
        // Creates ai/<md5Dir2Index>/mp3; addMp3File reaches the same folder by another route.
        File orderDir = addAiOrderDir(md5Dir1, md5Dir2Index);
        if (orderDir == null) {
            return null;
        }
        File dir = new File(orderDir, DIR_MP3);
        if (!dir.exists()) {
            if (dir.mkdirs()) {
                return dir;
            }
        } else {
            if (dir.isDirectory()) {
                return dir;
            }
            if (dir.mkdirs()) {
                return dir;
            }
        }
        return null;
    }

    /**
     * 订单音频文件
     *
     * @param md5Dir1 第二级目录的内容
     * @param md5Dir2 第三级目录的内容
     * @param mp3Name 音频文件名，不是完整名字
     * @return null 或 专属订单音频文件
     */
    public File addMp3File(String md5Dir1, String md5Dir2, String mp3Name) {
        // Appending "/mp3" to the order name lets addAiOrderDir create the order and mp3 folders
        // together, e.g. md5Dir2 "swO4vN" gives ai/swO4vN/mp3.
        File orderDir = addAiOrderDir(md5Dir1, md5Dir2 + SLASH + DIR_MP3);
        if (orderDir == null) {
            return null;
        }
        try {
            // ".mp3" is appended here, so callers pass a bare name; getMp3FilePath looks up the
            // same "<name>.mp3".
            File file = new File(orderDir, mp3Name + ".mp3");
            boolean createNewFile = file.exists() || file.createNewFile();
            return createNewFile ? file : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 删除音频目录
     */
    public boolean deleteMp3Dir(String md5Dir1, String md5Dir2) {
        // No user root means there is nothing to remove, so true is returned.
        File rootDir = getDirByMd5Name(md5Dir1);
        if (rootDir == null) {
            return true;
        }
        // The path is built directly, without creating any level, before it is handed to
        // deleteDirectory.
        File dir = new File(rootDir, DIR_AI + SLASH + md5Dir2 + SLASH + DIR_MP3);
        return StFileUtil.getInstance().deleteDirectory(dir);
    }

    /**
     * 删除 /应用内部目录/ai/orderId/
     */
    public boolean deleteAiOrderDir(String md5Dir1, String md5Dir2) {
        // Deletes the whole order folder, its txt included, and returns the result of
        // deleteDirectory.
        File rootDir = getDirByMd5Name(md5Dir1);
        if (rootDir == null) {
            return true;
        }
        File dir = new File(rootDir, DIR_AI + SLASH + md5Dir2);
        return StFileUtil.getInstance().deleteDirectory(dir);
    }

    /**
     * 根据 orderId 删除 txt  以外的 .../ai/orderId/ 中所有内容
     *
     * @param md5Dir1      第二级目录的内容
     * @param md5Dir2Index 第三级目录名称 orderId
     */
    public void deleteAiOrderDirExceptAiOrderTxtFile(String md5Dir1, String md5Dir2Index) {
        // Goes through addAiOrderDir, so a missing order folder is created before it is cleared.
        File orderDir = addAiOrderDir(md5Dir1, md5Dir2Index);
        // list() is null when the path cannot be read as a directory, and the method then does
        // nothing.
        if (orderDir == null || orderDir.list() == null) {
            return;
        }
        File[] files = orderDir.listFiles();
        for (File file : files) {
            // Only "<md5Dir2Index>.txt" survives; video folders, mp3, file, the zip and any other
            // entry go to deleteFolder.
            boolean isOrderTxtFile = file.getName().equals(md5Dir2Index + ".txt");
            if (isOrderTxtFile) {
                continue;
            }
            StFileUtil.getInstance().deleteFolder(file.getAbsolutePath());
        }
    }

    /**
     * 订单信息序列化
     *
     * @param md5Dir1      第二级目录的内容
     * @param md5Dir2Index 第三级目录的内容
     * @param order        新的订单数据，已包含子项视频的数据
     */
    public void write2AiOrderTxtFile(String md5Dir1, String md5Dir2Index, Order order) {
        // The txt file is created when missing, so the first write for an order also builds its
        // folders.
        File aiOrderTxtFile = addAiOrderTxtFile(md5Dir1, md5Dir2Index);
        if (aiOrderTxtFile != null) {
            // The Order is expected to already carry its Video list, per the parameter note, and
            // is written as one JSON string.
            String order2Json = Order.order2Json(order);
            StFileUtil.getInstance().writeJsonString2File(aiOrderTxtFile, order2Json);
        }
    }

    /**
     * 订单信息序列化
     *
     * @param md5Dir1      第二级目录的内容
     * @param md5Dir2Index 第三级目录的内容
     * @param index        录制文件名，升序
     * @param video        新的视频数据
     */
    public void write2AiOrderVideoTxtFile(String md5Dir1, String md5Dir2Index, long index, Video video) {
        // Writes to ai/<md5Dir2Index>/<index>/json.txt, the file that queryAiOrder parses with
        // Video.json2Video.
        File aiOrderTxtFile = addAiOrderVideoTxtFile(md5Dir1, md5Dir2Index, index);
        if (aiOrderTxtFile != null) {
            String video2Json = Video.video2Json(video);
            StFileUtil.getInstance().writeJsonString2File(aiOrderTxtFile, video2Json);
        }
    }

    /**
     * 订单视频信息文件
     * eg: .../ai/jsJHGj/swO4vN/123456/json.txt
     *
     * @param md5Dir1      第二级目录的内容
     * @param md5Dir2Index 第三级目录的内容
     * @param index        录制文件名，升序
     * @return null 或 视频信息txt文件
     */
    public File addAiOrderVideoTxtFile(String md5Dir1, String md5Dir2Index, long index) {
        // Creates the numbered video folder if needed and then json.txt inside it.
        File aiFile = addAiOrderVideoDir(md5Dir1, md5Dir2Index, index);
        if (aiFile == null) {
            return null;
        }
        try {
            File file = new File(aiFile, FILE_JSON_TEXT);
            boolean createNewFile = file.exists() || file.createNewFile();
            return createNewFile ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 订单视频
     * eg: .../ai/jsJHGj/swO4vN/123456/video.mp4
     *
     * @param md5Dir1      第二级目录的内容
     * @param md5Dir2Index 第三级目录的内容
     * @param index        录制文件名，升序
     * @return null 或 视频文件
     */
    public File addAiOrderVideoFile(String md5Dir1, String md5Dir2Index, long index) {
        // Returns the video.mp4 slot in the numbered folder, created empty when missing.
        File aiFile = addAiOrderVideoDir(md5Dir1, md5Dir2Index, index);
        if (aiFile == null) {
            return null;
        }
        try {
            File file = new File(aiFile, FILE_VIDEO);
            boolean createNewFile = file.exists() || file.createNewFile();
            return createNewFile ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 订单证件目录
     * eg:应用内部目录/card/jsJHGj/34
     *
     * @param md5Dir1      第二级目录的内容
     * @param md5Dir2Index 第三级目录的内容，一个orderId下有多个证件时使用此目录
     * @return null 或 文件夹
     */
    private File addOrderDirInCardDir(String md5Dir1, String md5Dir2Index) {
        // Builds card/<md5Dir2Index> under the user root; this branch is separate from the ai
        // branch.
        File cardDir = addCardDir(md5Dir1);
        if (cardDir == null) {
            return null;
        }
        // Same create-or-reuse rule as the ai folders.
        File picOrderId = new File(cardDir, md5Dir2Index);
        if (!picOrderId.exists()) {
            if (picOrderId.mkdirs()) {
                return picOrderId;
            }
        } else {
            if (picOrderId.isDirectory()) {
                return picOrderId;
            }
            if (picOrderId.mkdirs()) {
                return picOrderId;
            }
        }
        return null;
    }

    /**
     * 当前订单下证件目录下的文件
     * eg:应用内部目录/card/jsJHGj/34/front_idcard.jpg
     *
     * @param md5Dir1 第二级目录的内容
     * @return null 或 文件
     */
    public File addFileInOrderCardDir(String md5Dir1, String md5Dir2Index, String orderIdCardType) {
        // orderIdCardType is the file name itself, e.g. "front_idcard.jpg" gives
        // card/<md5Dir2Index>/front_idcard.jpg.
        File orderIdDir = addOrderDirInCardDir(md5Dir1, md5Dir2Index);
        if (orderIdDir == null) {
            return null;
        }
        try {
            File picCard = new File(orderIdDir, orderIdCardType);
            boolean createNewFile = picCard.exists() || picCard.createNewFile();
            return createNewFile ? picCard : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 当前订单目录下的文件，与证件文件在同一目录
     * eg:应用内部目录/card/jsJHGj/34/xxx
     *
     * @param md5Dir1      第二级目录的内容
     * @param md5Dir2Index 第三级目录的内容
     * @param fileName     文件名
     * @return null 或 文件
     */
    public File addFileInOrderRootDir(String md5Dir1, String md5Dir2Index, String fileName) {
        // Files here share the card order folder with the card images, so
        // queryCardListInOrderCardDir also returns them.
        File orderIdDir = addOrderDirInCardDir(md5Dir1, md5Dir2Index);
        if (orderIdDir == null) {
            return null;
        }
        try {
            File file = new File(orderIdDir, fileName);
            boolean createNewFile = file.exists() || file.createNewFile();
            return createNewFile ? file : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 当前订单证件目录下所有文件
     * eg:应用内部目录/card/jsJHGj/34
     *
     * @param md5Dir1 第二级目录的内容
     * @return null 或 文件
     */
    public List<File> queryCardListInOrderCardDir(String md5Dir1, String md5Dir2Index) {
        // The order card folder is created when missing, so the result is an empty list rather
        // than null when only the folder is new.
        File orderIdCardFile = addOrderDirInCardDir(md5Dir1, md5Dir2Index);
        if (orderIdCardFile == null) {
            return null;
        }
        List<File> fileList = new ArrayList<>();
        File[] files = orderIdCardFile.listFiles();
        for (File file : files) {
            // Only entries with getFileSize above zero are returned, which leaves out the empty
            // files that the add methods create before anything is written.
            long fileSize = StFileUtil.getInstance().getFileSize(file);
            if (fileSize > 0) {
                fileList.add(file);
            }
        }
        return fileList;
    }

    /**
     * 保存销售的身份证，已包含正反面类型文件
     * eg:应用内部目录/card/jsJHGj/salesman_idcard_front.jpeg
     *
     * @param md5Dir    第二级目录的内容
     * @param cardTName 文件名称
     * @return null 或 文件
     */
    public File addSalesmanFileInCardDir(String md5Dir, String cardTName) {
        // Salesman images go straight into the card folder, not into a per-order subfolder.
        File cardDir = addCardDir(md5Dir);
        if (cardDir == null) {
            return null;
        }
        try {
            File picCard = new File(cardDir, cardTName);
            boolean createNewFile = picCard.exists() || picCard.createNewFile();
            return createNewFile ? picCard : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 所有销售的身份证
     * eg:应用内部目录/card/salesman_idcard_front.jpeg
     *
     * @param md5Dir1 第二级目录的内容
     * @return null 或 文件
     */
    public List<File> querySalesmanCardListInCardDir(String md5Dir1) {
        File cardDir = addCardDir(md5Dir1);
        if (cardDir == null) {
            return null;
        }
        List<File> fileList = new ArrayList<>();
        // Lists the whole card folder, so per-order subfolders are entries too; each is kept only
        // if getFileSize reports more than zero for it.
        File[] files = cardDir.listFiles();
        for (File file : files) {
            long fileSize = StFileUtil.getInstance().getFileSize(file);
            if (fileSize > 0) {
                fileList.add(file);
            }
        }
        return fileList;
    }

    /**
     * 证件目录
     * eg:应用内部目录/card/jsJHGj
     *
     * @param md5Dir1 第二级目录的内容
     * @return null 或 文件夹
     */
    private File addCardDir(String md5Dir1) {
        // Parent of both the per-order card folders and the salesman images.
        File rootDir = getDirByMd5Name(md5Dir1);
        if (rootDir == null) {
            return null;
        }
        File cardDir = new File(rootDir, DIR_CARD);
        if (!cardDir.exists()) {
            if (cardDir.mkdirs()) {
                return cardDir;
            }
        } else {
            if (cardDir.isDirectory()) {
                return cardDir;
            }
            if (cardDir.mkdirs()) {
                return cardDir;
            }
        }
        return null;
    }

    /**
     * 删除当前订单证件目录
     * eg:应用内部目录/card/jsJHGj/34
     *
     * @param md5Dir1      第二级目录的内容
     * @param md5Dir2Index 第三级目录的内容
     * @return true 或 false
     */
    public boolean deleteOrderDirInCardDir(String md5Dir1, String md5Dir2Index) {
        // A missing user root counts as success, as in the other delete methods.
        File rootDir = getDirByMd5Name(md5Dir1);
        if (rootDir == null) {
            return true;
        }
        // The path is built without creating anything, so a missing folder is simply passed to
        // deleteDirectory.
        File orderDir = new File(rootDir, DIR_CARD + SLASH + md5Dir2Index);
        return StFileUtil.getInstance().deleteDirectory(orderDir);
    }

    /**
     * 查询音频文件路径
     * eg:/ai/jsJHGj/swO4vN/mp3/xxxx.mp3
     *
     * @param md5Dir1 第二级目录的内容
     * @param md5Dir2 第三级目录的内容
     * @param mp3Time mp3的时间，用于区分
     * @return null 或 文件绝对路径
     */
    public String getMp3FilePath(String md5Dir1, String md5Dir2, String mp3Time) {
        // Pure lookup: nothing is created, and null covers both a missing root and a missing file.
        File rootDir = getDirByMd5Name(md5Dir1);
        if (rootDir == null) {
            return null;
        }
        // Rebuilds ai/<md5Dir2>/mp3/<mp3Time>.mp3, the same name addMp3File creates.
        File file = new File(rootDir, DIR_AI + SLASH + md5Dir2 + SLASH + DIR_MP3 + SLASH + mp3Time + ".mp3");
        boolean exists = file.exists() && file.isFile();
        return exists ? file.getAbsolutePath() : null;
    }

    /**
     * 查询wav文件路径
     * eg:/ai/jsJHGj/swO4vN/mp3/xxxx.wav
     *
     * @param md5Dir1 第二级目录的内容
     * @param md5Dir2 第三级目录的内容
     * @param mp3Time wav的时间，用于区分
     * @return null 或 文件绝对路径
     */
    public String getWavFilePath(String md5Dir1, String md5Dir2, String mp3Time) {
        // Same lookup as getMp3FilePath but with the ".wav" extension in the mp3 folder.
        File rootDir = getDirByMd5Name(md5Dir1);
        if (rootDir == null) {
            return null;
        }
        File file = new File(rootDir, DIR_AI + SLASH + md5Dir2 + SLASH + DIR_MP3 + SLASH + mp3Time + ".wav");
        boolean exists = file.exists() && file.isFile();
        return exists ? file.getAbsolutePath() : null;
    }

    /**
     * 查询 /应用内部目录/ai/orderId 目录下的文件夹及文件夹下的所有视频数据
     * eg:/ai/jsJHGj/swO4vN/swO4vN.txt
     *
     * @param md5Dir1      第二级目录的内容
     * @param md5Dir2Index 第三级目录的内容
     * @return null 带有 录制结果列表的订单
     */
    public Order queryAiOrder(String md5Dir1, String md5Dir2Index) {
        // Lookup without creating folders; entries judged incomplete are deleted while the order
        // is rebuilt.
        File rootDir = getDirByMd5Name(md5Dir1);
        if (rootDir == null) {
            return null;
        }
        // Checks the order folder as it stands on disk.
        File orderDir = new File(rootDir, DIR_AI + SLASH + md5Dir2Index);
        boolean exists = orderDir.exists() && orderDir.isDirectory();
        // The flag is true when the folder is missing, is not a directory or has no entries, and
        // any of these returns null.
        boolean existsNotEmptyDir = !exists || orderDir.list() == null || orderDir.list().length <= 0;
        if (existsNotEmptyDir) {
            return null;
        }
        // list() is read again because the folder may change between calls.
        String[] list = orderDir.list();
        if (list == null || list.length <= 0) {
            return null;
        }
        // 订单信息为空时直接返回
        File orderTxtFile = new File(orderDir, orderDir.getName() + ".txt");
        // An empty or unreadable txt returns null without deleting anything here; queryAiOrderList
        // then removes the folder.
        String jsonString = StFileUtil.getInstance().getJsonStringFromFile(orderTxtFile);
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        // 读取初始订单数据，检查数据完整性
        Order order = (!orderTxtFile.exists() || !orderTxtFile.isFile())
                ? null
                : Order.json2Order(jsonString);
        if (order == null) {
            StFileUtil.getInstance().deleteDirectory(orderDir);
            return null;
        }
        List<Video> videoList = new ArrayList<>();
        // 逐个查询视频
        File[] files = orderDir.listFiles();
        // Each entry is sorted into a video folder, a kept file or clutter.
        for (File file : files) {
            // 外层只能是 录像文件夹 file（文件夹） 及 order的txt文件
            if (file.isDirectory()) {
                // The mp3 and file folders hold audio and attachments, not video folders, so they
                // are skipped untouched.
                if (DIR_MP3.equals(file.getName()) || DIR_FILE.equals(file.getName())) {
                    continue;
                }
                // 一个视频对应一个json文件，缺少时清除垃圾
                File videoTxtFile = new File(file, FILE_JSON_TEXT);
                // A video folder without json.txt is deleted.
                boolean exists1 = videoTxtFile.exists() && videoTxtFile.isFile();
                if (!exists1) {
                    StFileUtil.getInstance().deleteDirectory(file);
                    continue;
                }
                // 读取初始视频数据，不完整则删除
                String json2Order = StFileUtil.getInstance().getJsonStringFromFile(videoTxtFile);
                Video video = Video.json2Video(json2Order);
                // The flag is true when parsing gives null or isVideoCompleted is false, and such
                // folders are deleted; only completed videos reach the list.
                boolean isVideoOk = video == null || !video.isVideoCompleted();
                if (isVideoOk) {
                    // 数据不全，清除垃圾
                    StFileUtil.getInstance().deleteDirectory(file);
                } else {
                    videoList.add(video);
                }
            }
            // 清除垃圾文件
            else if (file.isFile()) {
                // Loose files other than the order txt and names ending in ".zip" are deleted.
                String orderTxt = orderDir.getName() + ".txt";
                boolean isNeedDelete = !orderTxt.equals(file.getName())
                        && !file.getName().endsWith(".zip");
                if (isNeedDelete) {
                    StFileUtil.getInstance().deleteFile(file);
                }
            }
        }
        // With no completed video the result is null even if the txt parsed. Example: swO4vN.txt,
        // mp3/, 1/ complete, 2/ without json.txt and stray.tmp leave an order with one video,
        // while 2/ and stray.tmp are deleted.
        return videoList.isEmpty() ? null : order.setVideoList(videoList);
    }

    /**
     * 查询订单列表
     * eg:/ai/jsJHGj/swO4vN
     *
     * @param md5Dir1 第二级目录的内容
     * @return null 或 专属订单文件夹
     */
    public List<Order> queryAiOrderList(String md5Dir1) {
        // The list is never null; any failure gives an empty list.
        List<Order> orderList = new ArrayList<>();
        // addAiDir creates the ai folder when missing, so a first call yields an empty list.
        File fileDir = addAiDir(md5Dir1);
        if (fileDir == null || fileDir.list() == null) {
            return orderList;
        }
        File[] files = fileDir.listFiles();
        if (files == null) {
            return orderList;
        }
        // Every entry is tried, plain files included; queryAiOrder returns null for a
        // non-directory, so such entries are deleted too.
        for (File orderDir : files) {
            String md5OrderFileName = orderDir.getName();
            // The entry's name is the md5Dir2Index that queryAiOrder rebuilds the path from.
            Order order = queryAiOrder(md5Dir1, md5OrderFileName);
            if (order != null) {
                orderList.add(order);
            } else {
                // 文件不完整，要删除当前文件
                StFileUtil.getInstance().deleteDirectory(orderDir);
            }
        }
        return orderList;
    }

    /**
     * 查询图片及目录
     * eg:/ai/jsJHGj/swO4vN/123456/picture
     *
     * @param md5Dir1      第二级目录的内容
     * @param md5Dir2Index 第三级目录的内容
     * @param index        当前视频的序号
     * @return null 或 文件夹
     */
    public File queryAiOrderPicDir(String md5Dir1, String md5Dir2Index, long index) {
        // Lookup only: the picture folder is returned only if it already exists as a directory.
        File rootDir = getDirByMd5Name(md5Dir1);
        if (rootDir == null) {
            return null;
        }
        // index is concatenated in decimal, matching the folder name that addAiOrderVideoDir
        // creates.
        File file = new File(rootDir, DIR_AI + SLASH + md5Dir2Index + SLASH + index + SLASH + DIR_PIC);
        boolean exists = file.exists() && file.isDirectory();
        return exists ? file : null;
    }

    /**
     * 查询录制结果的视频文件
     * eg:/ai/jsJHGj/swO4vN/123456/video.mp4
     *
     * @param md5Dir1      第二级目录的内容
     * @param md5Dir2Index 第三级目录的内容
     * @param index        录制文件名，升序
     * @return null 或 文件
     */
    public File queryAiOrderVideoFile(String md5Dir1, String md5Dir2Index, long index) {
        // Looks for video.mp4 in the numbered folder without creating it.
        File rootDir = getDirByMd5Name(md5Dir1);
        if (rootDir == null) {
            return null;
        }
        File file = new File(rootDir, DIR_AI + SLASH + md5Dir2Index + SLASH + index + SLASH + FILE_VIDEO);
        boolean exists = file.exists() && file.isFile();
        return exists ? file : null;
    }

    /**
     * 查询录制结果的录屏文件
     * eg:/ai/jsJHGj/swO4vN/123456/screen.mp4
     *
     * @param md5Dir1      第二级目录的内容
     * @param md5Dir2Index 第三级目录的内容
     * @param index        录制文件名，升序
     * @param fileName     文件名
     * @return null 或 文件
     */
    public File queryAiOrderScreenFile(String md5Dir1, String md5Dir2Index, long index, String fileName) {
        File rootDir = getDirByMd5Name(md5Dir1);
        if (rootDir == null) {
            return null;
        }
        // File.separator is used here where the siblings use SLASH; on Android both are "/", so
        // the paths match.
        String separator = File.separator;
        File file = new File(rootDir, DIR_AI + separator + md5Dir2Index + separator + index + separator + fileName);
        boolean exists = file.exists() && file.isFile();
        return exists ? file : null;
    }

    /**
     * 查询录制结果的视频信息文件
     * eg:/ai/jsJHGj/swO4vN/123456/json.txt
     *
     * @param md5Dir1      第二级目录的内容
     * @param md5Dir2Index 第三级目录的内容
     * @param index        录制文件名，升序
     * @return null 或 文件
     */
    public File queryAiOrderVideoTxtFile(String md5Dir1, String md5Dir2Index, long index) {
        // Looks for the json.txt that write2AiOrderVideoTxtFile writes.
        File rootDir = getDirByMd5Name(md5Dir1);
        if (rootDir == null) {
            return null;
        }
        File file = new File(rootDir, DIR_AI + SLASH + md5Dir2Index + SLASH + index + SLASH + FILE_JSON_TEXT);
        boolean exists = file.exists() && file.isFile();
        return exists ? file : null;
    }

    /**
     * 缓存目录下的签名图片
     * eg:/sign.png
     *
     * @return null 或 文件
     */
    public File addSignFile() {
        // The sign image lives in the external cache root, not in any user folder, so every user
        // shares the one sign.png.
        File rootDir = addCacheDir();
        if (rootDir == null) {
            return null;
        }
        try {
            File file = new File(rootDir, FILE_SIGN);
            boolean createNewFile = file.exists() || file.createNewFile();
            return createNewFile ? file : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 查询音频目录下指定后缀的文件
     * eg:/ai/jsJHGj/swO4vN/mp3
     *
     * @param md5Dir1      第二级目录的内容
     * @param md5Dir2Index 第三级目录的内容
     * @param md5Dir3Name  当前文件后缀区分
     * @return null 或 文件列表
     */
    public List<File> querySuffixFileListInAiOrderMp3Dir(String md5Dir1, String md5Dir2Index, String md5Dir3Name) {
        // Null only when there is no user root; a missing mp3 folder gives an empty list.
        File rootDir = getDirByMd5Name(md5Dir1);
        if (rootDir == null) {
            return null;
        }
        File mp3Dir = new File(rootDir, DIR_AI + SLASH + md5Dir2Index + SLASH + DIR_MP3);
        List<File> fileList = new ArrayList<>();
        // listFiles is null when the mp3 folder is missing or is not a directory.
        if (mp3Dir.listFiles() == null) {
            return fileList;
        }
        File[] files = mp3Dir.listFiles();
        for (File file : files) {
            long fileSize = StFileUtil.getInstance().getFileSize(file);
            // Matches by suffix, e.g. ".wav" keeps "123.wav", and files of size zero are left out.
            if (fileSize > 0 && file.getName().endsWith(md5Dir3Name)) {
                fileList.add(file);
            }
        }
        return fileList;
    }

    /**
     * 订单文件夹下的文件
     * eg: .../ai/jsJHGj/swO4vN/file
     *
     * @param md5Dir1      第一级目录的内容
     * @param md5Dir2Index 第二级目录的内容，订单id
     * @return 文件列表
     */
    @NonNull
    public List<File> queryFileListInAiOrderFileDir(String md5Dir1, String md5Dir2Index) {
        // Creates the file folder when missing, so the result can be empty but never null.
        File fileDir = addAiOrderFileDir(md5Dir1, md5Dir2Index);
        List<File> fileList = new ArrayList<>();
        if (fileDir == null) {
            return fileList;
        }
        File[] files = fileDir.listFiles();
        if (files == null) {
            return fileList;
        }
        for (File file : files) {
            // Empty placeholder files of size zero are left out, as in the other list queries.
            long fileSize = StFileUtil.getInstance().getFileSize(file);
            if (fileSize > 0) {
                fileList.add(file);
            }
        }
        return fileList;
    }
}
