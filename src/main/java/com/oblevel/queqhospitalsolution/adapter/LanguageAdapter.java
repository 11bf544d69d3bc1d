/*
 * Shows a list of language names as clickable text rows, giving each a display label and tinting
 * the row that matches the language saved by LanguageStorage. The list and context come in through
 * the constructor, and updateLanguages swaps the list and redraws every row. A click on a row's
 * text goes from the view holder to the listener set with setClickListener, which can map the
 * position back to a name through getLanguageName.
 */
package com.oblevel.queqhospitalsolution.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblevel.queqhospitalsolution.R;
import com.oblevel.queqhospitalsolution.data.model.LanguageName;
import com.oblevel.queqhospitalsolution.language.LanguageStorage;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    /**
     * Held by reference, not copied; both the constructor and updateLanguages reject null, so
     * getItemCount never sees a null list.
     */
    private ArrayList<LanguageName> languages;
    private OnItemClickListener clickListener;
    private final Context context;

    /**
     * Throws IndexOutOfBoundsException for a position outside the list, such as
     * RecyclerView.NO_POSITION.
     */
    public final String getLanguageName(int position) {
        return this.languages.get(position).getName();
    }

    public final void updateLanguages(ArrayList<LanguageName> dataList) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        this.languages = dataList;
        this.notifyDataSetChanged();
    }

    public final void setClickListener(OnItemClickListener clickListener) {
        Intrinsics.checkNotNullParameter(clickListener, "clickListener");
        this.clickListener = clickListener;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated with attachToRoot false because RecyclerView attaches the row itself; the
        // parent only supplies layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_item_lang, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new LanguageViewHolder(view);
    }

    @Override
    @SuppressLint("ResourceType")
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        LanguageName language = this.languages.get(position);
        Intrinsics.checkNotNullExpressionValue(language, "mLanguageName[position]");
        Context context = this.context;
        // With a null context nothing is set, so a recycled row keeps the text and colour of its
        // previous binding; names that match neither string resource are left the same way.
        if (context != null) {
            // Row names are compared with string resources, so the list must hold names in the
            // same form as R.string.eng and R.string.thai.
            if (Intrinsics.areEqual(language.getName(), context.getString(R.string.eng))) {

                holder.getTextView().setText(context.getString(R.string.en));
                // The stored language is read on every bind; the row whose name equals it gets the
                // colorSubmitLogin tint and the other row gets black, and the early return only
                // skips the highlight.
                if (!Intrinsics.areEqual(new LanguageStorage().readLanguage(), context.getString(R.string.eng))) {
                    // Colour resources are read as strings and parsed, so they must resolve to a
                    // form Color.parseColor accepts, such as #RRGGBB; the ResourceType suppression
                    // covers passing a colour id to getString.
                    holder.getTextView().setTextColor(Color.parseColor(context.getString(R.color.color_black)));
                    return;
                }

                holder.getTextView().setTextColor(Color.parseColor(context.getString(R.color.colorSubmitLogin)));

            } else if (Intrinsics.areEqual(language.getName(), context.getString(R.string.thai))) {

                // The Thai row uses a literal label rather than a string resource.
                holder.getTextView().setText("ภาษาไทย");
                if (!Intrinsics.areEqual(new LanguageStorage().readLanguage(), context.getString(R.string.thai))) {
                    holder.getTextView().setTextColor(Color.parseColor(context.getString(R.color.color_black)));
                    return;
                }

                holder.getTextView().setTextColor(Color.parseColor(context.getString(R.color.colorSubmitLogin)));

            }
        }

    }

    @Override
    public int getItemCount() {
        return this.languages.size();
    }

    public LanguageAdapter(ArrayList<LanguageName> mLanguageName, Context context) {
        super();
        Intrinsics.checkNotNullParameter(mLanguageName, "mLanguageName");
        this.languages = mLanguageName;
        this.context = context;
    }

    public static final OnItemClickListener getClickListener(LanguageAdapter adapter) {
        return adapter.clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }


    /**
     * Inner rather than static, so each holder reaches the listener of its own adapter.
     */
    public final class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView textView;

        public final TextView getTextView() {
            return this.textView;
        }

        public LanguageViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View itemLang = view.findViewById(R.id.item_lang);
            Intrinsics.checkNotNullExpressionValue(itemLang, "view.findViewById(R.id.item_lang)");
            this.textView = (TextView) itemLang;
            // Only the text view listens, so taps elsewhere in the row layout are not reported.
            this.textView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Intrinsics.checkNotNullParameter(v, "v");
            OnItemClickListener listener = getClickListener(LanguageAdapter.this);
            // Fails with a NullPointerException when setClickListener was never called.
            Intrinsics.checkNotNull(listener);
            // The position is the holder's current adapter position, which RecyclerView reports as
            // NO_POSITION while the row is being removed.
            listener.onItemClick(this.getAdapterPosition(), v);
        }

    }
}
