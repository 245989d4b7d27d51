/*
 * Shows a list of template image strings in a RecyclerView, inflating one custom_template_image
 * item per string. Each view holder loads its string into an image view through Coil, showing a
 * placeholder while it loads and a fallback drawable on error. It also sets a
 * TemplateClickListener that hands the string to the onClick callback. That callback goes from the
 * adapter constructor into every holder made in onCreateViewHolder, and the listener reads it back
 * through onClickOf.
 */
package com.bradevex.memer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import coil.Coil;
import coil.ImageLoader;
import coil.request.CachePolicy;
import coil.request.LoadRequestBuilder;

import com.bradevex.memer.R;
import com.bradevex.memer.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.android.extensions.LayoutContainer;

import java.util.HashMap;
import java.util.List;

public final class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> templates;

    private final Function1<String, Unit> onClick;

    @Override
    public int getItemCount() {
        return templates.size();
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates TemplateViewHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((TemplateAdapter.TemplateViewHolder)holder).bind(templates.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Passing parent with attachToRoot false lets the XML layout params apply while leaving it
        // to RecyclerView to add the view.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_template_image, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "LayoutInflater.from(pare…ate_image, parent, false)");
        return new TemplateAdapter.TemplateViewHolder(itemView, onClick);
    }

    public TemplateAdapter(List<String> templateList, Function1<? super String, Unit> onClick) {
        Intrinsics.checkNotNullParameter(templateList, "templateList");
        Intrinsics.checkNotNullParameter(onClick, "onClick");

        // The caller's list is stored as given, not copied, so any later change to it shows only
        // after the adapter is notified.
        this.templates = templateList;
        this.onClick = (Function1<String, Unit>) onClick;
    }


    public static final class TemplateViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
        /**
         * Created on first lookup; it maps view ids to views found under containerView so each
         * findViewById runs once per id.
         */
        private HashMap viewCache;

        private final View containerView;

        private final Function1<String, Unit> onClick;

        // Lets the click listener reach the private click callback.
        public static final Function1 onClickOf(TemplateAdapter.TemplateViewHolder holder) {
            return holder.onClick;
        }

        @Override
        public View getContainerView() {
            return this.containerView;
        }

        public final void bind(String meme) {
            Intrinsics.checkNotNullParameter(meme, "meme");
            ImageView templateImv = (AppCompatImageView)this.findCachedView(ViewIds.templateImv);
            Intrinsics.checkNotNullExpressionValue(templateImv, "templateImv");
            ImageLoader imageLoader = Coil.loader();
            Context context = templateImv.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The request uses the image view's own context and the loader's defaults, then loads
            // the template string into templateImv.
            LoadRequestBuilder builder = new LoadRequestBuilder(context, imageLoader.getDefaults());
            builder.data(meme);
            builder.target(templateImv);
            builder.placeholder(R.drawable.placeholder);
            // Memory caching lets a row that scrolls back into view reuse the decoded image
            // instead of loading it again.
            builder.memoryCachePolicy(CachePolicy.ENABLED);
            builder.error(R.drawable.meme_image1);
            imageLoader.load(builder.build());
            // A new listener replaces the old one on every bind, so a recycled holder reports the
            // template it currently shows, not the one it showed before.
            this.getContainerView().setOnClickListener(new TemplateClickListener(meme, this));
        }

        /**
         * Returns the view with this id under containerView, looking it up once and caching it;
         * returns null only when there is no container view.
         */
        public View findCachedView(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }

            // A lookup that found nothing stored null, so that id is searched again on the next
            // call.
            View view = (View)this.viewCache.get(id);
            if (view == null) {
                View root = this.getContainerView();
                if (root == null) {
                    return null;
                }

                view = root.findViewById(id);
                this.viewCache.put(id, view);
            }

            return view;
        }

        public TemplateViewHolder(View containerView, Function1<? super String, Unit> onClick) {
            super(containerView);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            Intrinsics.checkNotNullParameter(onClick, "onClick");

            this.containerView = containerView;
            this.onClick = (Function1<String, Unit>) onClick;
        }
    }
}
