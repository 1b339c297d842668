/*
 * Shows a list of image sources, given as strings, with one image per row loaded through Glide.
 * setData fills the list, each bind starts a load into the row's image view, and onViewRecycled
 * clears that load again. When the last row's image is ready, the adapter notifies an
 * OnLastPictureLoadedCallback so a caller learns that the final image has been shown.
 */
package com.galravo.module_orderCreatePaper.newOrder.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.galravo.app.databinding.ItemPdfPictureBinding;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_orderCreatePaper.newOrder.listener.OnLastPictureLoadedCallback;

import java.util.ArrayList;

/**
 * use recycler view to show pdf icon
 */
public class PdfPictureAdapterV1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<String> pdfFileIconList = new ArrayList<>();
    /**
     * Shared by every load: no transformation, no animation, and the disk cache keeps the decoded
     * resource.
     */
    private final RequestOptions requestOptions = RequestOptions.noTransformation()
            .dontAnimate()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
    /**
     * Called only from the last row's load listener; null means nobody is told.
     */
    private OnLastPictureLoadedCallback onLastPictureLoadedCallback;

    @SuppressLint("NotifyDataSetChanged")
    public void clearData() {
        pdfFileIconList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return pdfFileIconList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is a PdfHolder, so this check always passes for its
        // own rows.
        if (holder instanceof PdfHolder) {
            ((PdfHolder) holder).setData();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PdfHolder(ItemPdfPictureBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof PdfHolder) {
            PdfHolder pdfHolder = (PdfHolder) holder;
            // Clearing the request on recycle keeps a pending load from landing in a reused view
            // and lets Glide release the image. Any exception from clear is swallowed.
            try {
                if (pdfHolder.image != null) {
                    //回收图片
                    Glide.with(MainApplication.getInstance()).clear(pdfHolder.image);
                }
            } catch (Exception ignored) {
            }
        }
    }

    public void setData(ArrayList<String> fileList) {
        // Replaces the contents with the given paths but does not notify the adapter, so the
        // caller must call a notify method before the change shows.
        pdfFileIconList.clear();
        pdfFileIconList.addAll(fileList);
    }

    public void setOnLastPictureReadCallBack(OnLastPictureLoadedCallback onLastPictureLoadedCallback) {
        this.onLastPictureLoadedCallback = onLastPictureLoadedCallback;
    }

    private class PdfHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView image;

        public PdfHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(com.chad.library.R.id.image);
        }

        public void setData() {
            // Only the last row gets a listener; with 3 paths that is position 2. Each rebind of
            // that row registers a new listener, so the callback can fire again whenever its image
            // becomes ready.
            if (getBindingAdapterPosition() == pdfFileIconList.size() - 1) {
                Glide.with(image)
                        .load(pdfFileIconList.get(getBindingAdapterPosition()))
                        .apply(requestOptions)
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false leaves failure handling to Glide as usual. The
                                // callback is not called, so a failed last image never reports
                                // completion.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (onLastPictureLoadedCallback != null) {
                                    onLastPictureLoadedCallback.onLastPictureRead();
                                }
                                // Returning false lets Glide still place the drawable into the
                                // view after the callback has run.
                                return false;
                            }
                        }).into(image);

            } else {
                //加载图片
                Glide.with(image)
                        .load(pdfFileIconList.get(getBindingAdapterPosition()))
                        .apply(requestOptions)
                        .into(image);
            }
        }
    }

}
