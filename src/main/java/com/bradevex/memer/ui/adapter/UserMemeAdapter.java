/*
 * Shows saved memes in a RecyclerView, inflating one item_meme view per UserMeme. Each holder
 * loads getMemeUrl through Coil into its image view and sets a MemeClickListener that passes the
 * UserMeme to the onClick callback given to the adapter. The adapter's context is handed to every
 * bind, and when it is null, bind leaves the row untouched.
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
import com.bradevex.memer.data.model.UserMeme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.android.extensions.LayoutContainer;

import java.util.HashMap;
import java.util.List;

public final class UserMemeAdapter extends RecyclerView.Adapter<UserMemeAdapter.MemeViewHolder> {
    private final List<UserMeme> userMemes;

    private final Context context;

    private final Function1<UserMeme, Unit> onClick;

    @Override
    public int getItemCount() {
        return userMemes.size();
    }

    /**
     * Using the position as the view type gives each row its own type, so a holder is only reused
     * for the same position; onCreateViewHolder ignores viewType.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(MemeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(userMemes.get(position), context);
    }


    @Override
    public MemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_meme, parent, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "LayoutInflater.from(pare…item_meme, parent, false)");
        return new MemeViewHolder(itemView, onClick);
    }


    /**
     * Only the list and callback are null-checked; a null context is accepted and makes every bind
     * skip image loading and click wiring.
     */
    public UserMemeAdapter(List<UserMeme> userMemeList, Context context, Function1<? super UserMeme, Unit> onClick) {
        Intrinsics.checkNotNullParameter(userMemeList, "userMemeList");
        Intrinsics.checkNotNullParameter(onClick, "onClick");

        this.userMemes = userMemeList;
        this.context = context;
        this.onClick = (Function1<UserMeme, Unit>) onClick;
    }


    public static final class MemeViewHolder extends RecyclerView.ViewHolder implements LayoutContainer {
        /**
         * Created on first lookup; it maps view ids to views under containerView so each
         * findViewById runs once per id.
         */
        private HashMap viewCache;

        private final View containerView;

        private final Function1<UserMeme, Unit> onClick;

        // Lets the click listener reach the private click callback.
        public static final Function1 onClickOf(UserMemeAdapter.MemeViewHolder holder) {
            return holder.onClick;
        }

        @Override
        public View getContainerView() {
            return this.containerView;
        }

        /**
         * The context only gates the work and is passed on to the listener; the image request uses
         * the image view's own context.
         */
        public final void bind(UserMeme userMeme, Context context) {
            Intrinsics.checkNotNullParameter(userMeme, "userMeme");
            if (context != null) {

                ImageView memeImv = (AppCompatImageView)this.findCachedView(ViewIds.meme_imv);
                Intrinsics.checkNotNullExpressionValue(memeImv, "meme_imv");

                String image = userMeme.getMemeUrl();


                ImageLoader imageLoader = Coil.loader();
                Context viewContext = memeImv.getContext();
                Intrinsics.checkNotNullExpressionValue(viewContext, "context");
                LoadRequestBuilder builder = new LoadRequestBuilder(viewContext, imageLoader.getDefaults());
                builder.data(image);
                builder.target(memeImv);
                builder.placeholder(R.drawable.placeholder);
                builder.memoryCachePolicy(CachePolicy.ENABLED);
                // The placeholder drawable serves both while loading and on error, so a failed URL
                // looks the same as one still loading.
                builder.error(R.drawable.placeholder);
                imageLoader.load(builder.build());

                // A new listener is set on each bind, replacing the old one, so a tap reports the
                // UserMeme bound last.
                this.getContainerView().setOnClickListener(new MemeClickListener(userMeme, this, context));
            }
        }

        /**
         * Returns the cached view for this id, or looks it up under containerView and caches it; a
         * lookup that finds nothing stores null, so the next call searches again.
         */
        public View findCachedView(int id) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }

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

        public MemeViewHolder(View containerView, Function1<? super UserMeme, Unit> onClick) {
            super(containerView);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            Intrinsics.checkNotNullParameter(onClick, "onClick");

            this.containerView = containerView;
            this.onClick = (Function1<UserMeme, Unit>) onClick;
        }
    }
}
