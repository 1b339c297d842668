/*
 * Binds each AiLanguageBean to an item_language row, showing its language name and styling the
 * label from its isSelect flag; the list given to the constructor goes straight to
 * BaseQuickAdapter.
 */
package com.galravo.module_videoRecordBase.adapter;

import android.content.Context;
import android.content.res.Resources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galravo.app.R;
import com.galravo.module_videoRecordBase.bean.AiLanguageBean;

import java.util.List;

public class AiRecordLanguageListAdapter extends BaseQuickAdapter<AiLanguageBean, BaseViewHolder> {

    private Context context;

    public AiRecordLanguageListAdapter(Context context, List<AiLanguageBean> languageBeans) {
        super(R.layout.item_language, languageBeans);
        this.context = context;
    }

    /**
     * Selected rows get white text on the pressed background, others silver-chalice text on the
     * selector background; both the color and the background are set on every bind, so a recycled
     * row never keeps the look of a previous item.
     */
    @Override
    protected void convert(BaseViewHolder helper, AiLanguageBean item) {
        helper.setText(R.id.tv_language, item.getLanguage());
        Resources resources = context.getResources();
        helper.setTextColor(R.id.tv_language, item.isSelect() ? resources.getColor(com.galravo.ai.R.color.white) : resources.getColor(R.color.color_silver_chalice));
        helper.setBackgroundResource(R.id.tv_language, item.isSelect() ? R.drawable.bg_choose_tts_speed_press : R.drawable.bg_choose_tts_speed_selector);
    }
}
