package com.galravo.cv.sdk;

/**
 * MNN 网络：由模型文件创建，再创建会话、取输入输出张量
 */
public class MNNNetInstance {

    /**
     * 会话配置
     */
    public static class Config {
        public int forwardType = 0;
        public int numThread = 4;
        public String[] saveTensors = null;
        public String[] outputTensors = null;
    }

    private long mNetInstance;

    private MNNNetInstance(long instance) {
        mNetInstance = instance;
    }

    /**
     * 从模型文件创建网络，失败返回 null
     */
    public static MNNNetInstance createFromFile(String fileName) {
        long instance = MNNNetNative.nativeCreateNetFromFile(fileName);
        if (instance == 0) {
            return null;
        }
        return new MNNNetInstance(instance);
    }

    public Session createSession(Config config) {
        checkValid();
        if (config == null) {
            config = new Config();
        }
        long session = MNNNetNative.nativeCreateSession(mNetInstance, config.forwardType, config.numThread,
                config.saveTensors, config.outputTensors);
        if (session == 0) {
            return null;
        }
        return new Session(session);
    }

    public void release() {
        if (mNetInstance != 0) {
            MNNNetNative.nativeReleaseNet(mNetInstance);
            mNetInstance = 0;
        }
    }

    private void checkValid() {
        if (mNetInstance == 0) {
            throw new IllegalStateException("MNNNetInstance native pointer is null, it may has been released");
        }
    }

    /**
     * 推理会话
     */
    public class Session {
        private long mSessionInstance;

        private Session(long instance) {
            mSessionInstance = instance;
        }

        public void run() {
            checkValid();
            MNNNetNative.nativeRunSession(mNetInstance, mSessionInstance);
        }

        /**
         * 输入张量改变维度后重新分配
         */
        public void reshape() {
            checkValid();
            MNNNetNative.nativeReshapeSession(mNetInstance, mSessionInstance);
        }

        /**
         * @param name 为 null 时取第一个输入
         */
        public Tensor getInput(String name) {
            checkValid();
            long tensor = MNNNetNative.nativeGetSessionInput(mNetInstance, mSessionInstance, name);
            return tensor == 0 ? null : new Tensor(tensor);
        }

        public Tensor getOutput(String name) {
            checkValid();
            long tensor = MNNNetNative.nativeGetSessionOutput(mNetInstance, mSessionInstance, name);
            return tensor == 0 ? null : new Tensor(tensor);
        }

        public void release() {
            if (mSessionInstance != 0 && mNetInstance != 0) {
                MNNNetNative.nativeReleaseSession(mNetInstance, mSessionInstance);
            }
            mSessionInstance = 0;
        }

        /**
         * 张量
         */
        public class Tensor {
            private final long mTensorInstance;

            private Tensor(long instance) {
                mTensorInstance = instance;
            }

            public void reshape(int[] dims) {
                MNNNetNative.nativeReshapeTensor(mNetInstance, mTensorInstance, dims);
            }

            public void setInputFloatData(float[] data) {
                MNNNetNative.nativeSetInputFloatData(mTensorInstance, mSessionInstance, data);
            }

            public int[] getDimensions() {
                return MNNNetNative.nativeTensorGetDimensions(mTensorInstance);
            }

            private int elementCount() {
                int count = 1;
                for (int dim : getDimensions()) {
                    count *= dim;
                }
                return count;
            }

            public float[] getFloatData() {
                float[] result = new float[elementCount()];
                MNNNetNative.nativeTensorGetData(mTensorInstance, result);
                return result;
            }

            public long instance() {
                return mTensorInstance;
            }
        }
    }
}
