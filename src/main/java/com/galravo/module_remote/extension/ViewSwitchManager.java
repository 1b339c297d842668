/*
 * Shows one phase fragment at a time in the record_fragment_container_root container for
 * RecordManager. Each show method builds its fragment on first use and adds it, or re-initialises
 * and shows the existing one, then hides every other created fragment in the same transaction and
 * records it as currentFragment. The H5 fragment differs: createH5Fragment builds it, hidden, from
 * the H5_FILE_POP little phases, and showH5Fragment only reveals it. The remaining methods forward
 * a call to one fragment when it exists and do nothing otherwise.
 */
package com.galravo.module_remote.extension;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galravo.app.R;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.util.h5preload.UrlModel;
import com.galravo.module_remote.fragment.AskFragment;
import com.galravo.module_remote.fragment.CardShowFragment;
import com.galravo.module_remote.fragment.CommonFragment;
import com.galravo.module_remote.fragment.FacePairFragment;
import com.galravo.module_remote.fragment.FileShowFragment;
import com.galravo.module_remote.fragment.H5PreLoadFragment;
import com.galravo.module_remote.fragment.PhaseFragment;
import com.galravo.module_remote.fragment.SignConfirmFragment;
import com.galravo.module_remote.fragment.StateFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewSwitchManager {
    private final RecordManager recordManager;

    /**
     * The fragment from the most recent show call; showAndHideFragmentContent acts on it, and the
     * no-argument hideAllFragment does not reset it.
     */
    private PhaseFragment currentFragment;

    //AskFragment.class提示音
    private AskFragment askFragment;

    //CardShowFragment.class单证展示
    private CardShowFragment cardShowFragment;
    private CommonFragment commonFragment;//普通业务展示
    private FacePairFragment facePairFragment;//三组幻灯片
    private FileShowFragment fileShowFragment;//滑动MNN检测动画
    private SignConfirmFragment signConfirmFragment;//签字确认蒙层
    private StateFragment stateFragment;
    /**
     * Assigned only in createH5Fragment, never by showH5Fragment.
     */
    private H5PreLoadFragment h5PreLoadFragment;


    public ViewSwitchManager(RecordManager recordManager) {
        this.recordManager = recordManager;
    }

    public void release() {

    }


    /**
     * Adds a hide for every created fragment except not, compared by reference, to the caller's
     * transaction so the show and the hides land in one commit; passing null hides all of them.
     */
    private void hideAllFragment(Fragment not, FragmentTransaction transaction) {
        if (askFragment != null && askFragment != not) {
            transaction.hide(askFragment);
        }
        if (cardShowFragment != null && cardShowFragment != not) {
            transaction.hide(cardShowFragment);
        }
        if (commonFragment != null && commonFragment != not) {
            transaction.hide(commonFragment);
        }
        if (facePairFragment != null && facePairFragment != not) {
            transaction.hide(facePairFragment);
        }
        if (fileShowFragment != null && fileShowFragment != not) {
            transaction.hide(fileShowFragment);
        }
        if (signConfirmFragment != null && signConfirmFragment != not) {
            transaction.hide(signConfirmFragment);
        }
        if (stateFragment != null && stateFragment != not) {
            transaction.hide(stateFragment);
        }
        if (h5PreLoadFragment != null && h5PreLoadFragment != not) {
            transaction.hide(h5PreLoadFragment);
        }
    }

    /**
     * 显示文字略缩图相关的话术的回调
     */
    public void cardShowRecognitionBoxWhenPassed() {
        if (null != cardShowFragment) {
            cardShowFragment.cardShowRecognitionBoxWhenPassed();
        }
    }

    /**
     * 显示文字略缩图相关的话术的回调
     */
    public void cardShowRecognitionBoxWhenRejected() {
        if (null != cardShowFragment) {
            cardShowFragment.cardShowRecognitionBoxWhenRejected();
        }
    }

    public void createH5Fragment(List<BigPhase> bigPhases, boolean isAllLittlePhase) {
        ArrayList<UrlModel> urlModels = new ArrayList<>();
        for (BigPhase bigPhase : bigPhases) {
            //主录制跳过
            if (isAllLittlePhase && (!isAllLittlePhase || !bigPhase.isAdditionalRecord())) {
                continue;
            }

            List<LittlePhase> littlePhaseList = bigPhase.getLittlePhaseList();
            for (LittlePhase littlePhase : littlePhaseList) {
                // Only H5_FILE_POP little phases contribute; each becomes a UrlModel carrying its
                // URL, identity number and preload flag.
                if (littlePhase.getLittlePhaseType() == LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue()) {
                    UrlModel urlModel = new UrlModel();
                    urlModel.url = littlePhase.getH5Url();
                    urlModel.identityNum = littlePhase.getIdentityNum();
                    urlModel.isPreLoad = littlePhase.isNeedPreload();
                    urlModels.add(urlModel);
                }
            }
        }


        // With no matching phase nothing is committed and h5PreLoadFragment keeps its previous
        // value, null if it was never created.
        if (urlModels.size() > 0) {
            FragmentTransaction beginTransaction = recordManager.getSupportFragmentManager().beginTransaction();

            h5PreLoadFragment = new H5PreLoadFragment(recordManager);
            Bundle bundle = new Bundle();
            // The URL list is handed over as a Serializable under the key "h5urlDatasKey".
            bundle.putSerializable("h5urlDatasKey", urlModels);
            h5PreLoadFragment.setArguments(bundle);
            beginTransaction.add(R.id.record_fragment_container_root, h5PreLoadFragment);

            // Added and hidden in the same transaction, so the fragment sits in the container out
            // of view until showH5Fragment shows it.
            beginTransaction.hide(h5PreLoadFragment);
            beginTransaction.commitAllowingStateLoss();
        }
    }

    /**
     * 显示文字略缩图相关的话术的回调
     */
    public void fileShowRecognitionBoxWhenPassed() {
        if (null != fileShowFragment) {
            fileShowFragment.fileShowRecognitionBoxWhenPassed();
        }
    }

    /**
     * 显示文字略缩图相关的话术的回调
     */
    public void fileShowRecognitionBoxWhenRejected() {
        if (null != fileShowFragment) {
            fileShowFragment.fileShowRecognitionBoxWhenRejected();
        }
    }

    public void hideLicense() {
        if (null != cardShowFragment) {
            cardShowFragment.hideLicense();
        }
    }

    public boolean isPopImageReady() {
        // Reports false when the card fragment has never been created.
        if (null != cardShowFragment) {
            return cardShowFragment.isPopImageReady();
        } else {
            return false;
        }
    }

    public void onH5TransferController() {
        if (null != h5PreLoadFragment) {
            h5PreLoadFragment.onH5TransferController();
        }
    }

    public void refreshSignatureShowH5() {
        if (null != h5PreLoadFragment) {
            h5PreLoadFragment.refreshSignatureShowH5();
        }
    }

    public void restartFacePair() {
        if (facePairFragment != null) {
            facePairFragment.restartFacePair();
        }
    }

    public void scrollH5(float position) {
        if (h5PreLoadFragment != null) {
            h5PreLoadFragment.scrollH5(position);
        }
    }

    public void showAndHideFragmentContent(boolean isShow) {
        // Forwards to whichever fragment was shown last; does nothing before the first show call.
        if (null != currentFragment) {
            currentFragment.hideAndShowContent(isShow);
        }
    }

    public void showAskFragment() {
        FragmentTransaction beginTransaction = recordManager.getSupportFragmentManager().beginTransaction();

        // Reuse path: an existing fragment is re-initialised with initEvent and then shown; first
        // use: it is built with recordManager and added to the container. The other show methods
        // follow the same pattern.
        if (askFragment != null) {
            askFragment.initEvent();
            beginTransaction.show(askFragment);
        } else {
            askFragment = new AskFragment(recordManager);
            beginTransaction.add(R.id.record_fragment_container_root, askFragment);
        }
        hideAllFragment(askFragment, beginTransaction);
        // commitAllowingStateLoss lets the switch go through even after the host's state has been
        // saved, at the cost that the transaction can be lost if that state is later restored.
        beginTransaction.commitAllowingStateLoss();
        currentFragment = askFragment;
    }

    public void showAskHint() {
        if (null != askFragment) {
            askFragment.showAskHint();
        }
    }

    public void showCardShowFragment() {
        FragmentTransaction beginTransaction = recordManager.getSupportFragmentManager().beginTransaction();

        if (cardShowFragment != null) {
            cardShowFragment.initEvent();
            beginTransaction.show(cardShowFragment);
        } else {
            cardShowFragment = new CardShowFragment(recordManager);
            beginTransaction.add(R.id.record_fragment_container_root, cardShowFragment);
        }
        hideAllFragment(cardShowFragment, beginTransaction);
        beginTransaction.commitAllowingStateLoss();
        currentFragment = cardShowFragment;
    }

    public void showCommonFragment() {
        FragmentTransaction beginTransaction = recordManager.getSupportFragmentManager().beginTransaction();

        if (commonFragment != null) {
            commonFragment.initEvent();
            beginTransaction.show(commonFragment);
        } else {
            commonFragment = new CommonFragment(recordManager);
            beginTransaction.add(R.id.record_fragment_container_root, commonFragment);
        }
        hideAllFragment(commonFragment, beginTransaction);
        beginTransaction.commitAllowingStateLoss();
        currentFragment = commonFragment;
    }

    public void showFacePairFragment() {
        FragmentTransaction beginTransaction = recordManager.getSupportFragmentManager().beginTransaction();

        if (facePairFragment != null) {
            facePairFragment.initEvent();
            beginTransaction.show(facePairFragment);
        } else {
            facePairFragment = new FacePairFragment(recordManager);
            beginTransaction.add(R.id.record_fragment_container_root, facePairFragment);
        }
        hideAllFragment(facePairFragment, beginTransaction);

        beginTransaction.commitAllowingStateLoss();
        currentFragment = facePairFragment;
    }

    public void showFacePairView() {
        if (facePairFragment != null) {
            facePairFragment.nextSetFacePair();
        }
    }

    public void showFileShowFragment() {
        FragmentTransaction beginTransaction = recordManager.getSupportFragmentManager().beginTransaction();

        if (fileShowFragment != null) {
            fileShowFragment.initEvent();
            beginTransaction.show(fileShowFragment);
        } else {
            fileShowFragment = new FileShowFragment(recordManager);
            beginTransaction.add(R.id.record_fragment_container_root, fileShowFragment);
        }
        hideAllFragment(fileShowFragment, beginTransaction);

        beginTransaction.commitAllowingStateLoss();
        currentFragment = fileShowFragment;
    }

    public void showH5Fragment() {
        FragmentTransaction beginTransaction = recordManager.getSupportFragmentManager().beginTransaction();

        // Unlike the other show methods nothing is created here, and initEvent is called after the
        // commit is scheduled instead of before show.
        if (h5PreLoadFragment != null) {
            beginTransaction.show(h5PreLoadFragment);
            hideAllFragment(h5PreLoadFragment, beginTransaction);
            beginTransaction.commitAllowingStateLoss();

            h5PreLoadFragment.initEvent();
        }

        // Assigned even when no H5 fragment exists, in which case currentFragment becomes null and
        // showAndHideFragmentContent does nothing.
        currentFragment = h5PreLoadFragment;
    }


    public void showSignConfirmFragment() {
        FragmentTransaction beginTransaction = recordManager.getSupportFragmentManager().beginTransaction();

        if (signConfirmFragment != null) {
            signConfirmFragment.initEvent();
            beginTransaction.show(signConfirmFragment);
        } else {
            signConfirmFragment = new SignConfirmFragment(recordManager);
            beginTransaction.add(R.id.record_fragment_container_root, signConfirmFragment);
        }
        hideAllFragment(signConfirmFragment, beginTransaction);
        beginTransaction.commitAllowingStateLoss();
        currentFragment = signConfirmFragment;
    }

    public void showStateFragment(boolean isAdditionalRecord) {
        FragmentTransaction beginTransaction = recordManager.getSupportFragmentManager().beginTransaction();

        if (stateFragment != null) {
            // isAdditionalRecord reaches initEvent on reuse and the constructor on first creation,
            // so both paths get the current flag.
            stateFragment.initEvent(isAdditionalRecord);
            beginTransaction.show(stateFragment);
        } else {
            stateFragment = new StateFragment(recordManager, isAdditionalRecord);
            beginTransaction.add(R.id.record_fragment_container_root, stateFragment);
        }
        hideAllFragment(stateFragment, beginTransaction);
        beginTransaction.commitAllowingStateLoss();
        currentFragment = stateFragment;
    }

    public void startFacePairAndHideView() {
        if (facePairFragment != null) {
            facePairFragment.hideAllViews();
        }
    }

    /**
     * Hides every created fragment in one transaction without showing any; currentFragment is left
     * pointing at the last shown fragment.
     */
    public void hideAllFragment() {
        FragmentTransaction beginTransaction = recordManager.getSupportFragmentManager().beginTransaction();

        if (askFragment != null) {
            beginTransaction.hide(askFragment);
        }
        if (cardShowFragment != null) {
            cardShowFragment.stopBlink();//停掉灰白闪烁动画
            beginTransaction.hide(cardShowFragment);
        }
        if (commonFragment != null) {
            beginTransaction.hide(commonFragment);
        }
        if (facePairFragment != null) {
            facePairFragment.stopBlink();//停掉灰白闪烁动画
            // The face pair fragment also has its inner views hidden before the fragment itself is
            // hidden.
            facePairFragment.hideAllViews();
            beginTransaction.hide(facePairFragment);
        }
        if (fileShowFragment != null) {
            fileShowFragment.stopBlink();//停掉灰白闪烁动画
            beginTransaction.hide(fileShowFragment);
        }
        if (signConfirmFragment != null) {
            beginTransaction.hide(signConfirmFragment);
        }
        if (stateFragment != null) {
            beginTransaction.hide(stateFragment);
        }
        if (h5PreLoadFragment != null) {
            beginTransaction.hide(h5PreLoadFragment);
        }

        beginTransaction.commitAllowingStateLoss();
    }
}
