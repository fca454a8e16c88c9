/*
 * Shows a user's review history, one row per review, with a collapsible comment, and lets each
 * review be edited or deleted through calls sent by the shared WebServices. A Boolean list
 * parallel to the data says per row whether the comment is cut to 100 characters. It starts all
 * true and only the show-all link sets an entry to false. Edit and delete both store the tapped
 * review's id in mReviewID before building the JSON body from it. The edit dialog also stores its
 * rating bar and text fields in adapter fields, which getUpdateReviewData reads when submit is
 * tapped.
 */
package com.fenbevex.teepass._adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._modelClass.CommonBasicModel;
import com.fenbevex.teepass._modelClass.ReviewHistoryModel;
import com.fenbevex.teepass._property.RequestType;
import com.fenbevex.teepass._property.WebServices;
import com.fenbevex.teepass._utils.MySharedPreff;
import com.fenbevex.teepass._utils.Utility;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import retrofit2.Call;

public class ReviewHistoryAdapter extends RecyclerView.Adapter<ReviewHistoryAdapter.MyHolder> {

    Context mContext;
    private ArrayList<ReviewHistoryModel.Content> mListData;
    /**
     * Indexed the same as mListData and filled once in the constructor, so it has one entry per
     * review present at that time.
     */
    private ArrayList<Boolean> mListCollapsed;
    /**
     * Set each time showEditReviewDialog runs and null until the first edit dialog opens.
     * getUpdateReviewData reads these views, so it needs an open dialog.
     */
    private RatingBar mRatingBarEditDialog;
    private EditText mEditTextTitle, mEditTextDescription;
    /**
     * Holds the id of the review last tapped for edit or delete. Both request bodies read it, so
     * the newest tap wins.
     */
    private int mReviewID;
    private WebServices webServices;

    public ReviewHistoryAdapter(Context context, ArrayList<ReviewHistoryModel.Content> listContent, WebServices webServices) {
        mContext = context;
        mListData = listContent;
        this.webServices = webServices;

        mListCollapsed = new ArrayList<>();
        // The loop variable is unused; the loop only adds one true per review.
        for (ReviewHistoryModel.Content mData : mListData) {
            mListCollapsed.add(true);
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.review_history_item_view, viewGroup, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int pos) {
        final ReviewHistoryModel.Content reviewHistoryContent = mListData.get(pos);

        // Example: a collapsed 250-character review shows its first 100 characters with the link
        // visible. An 80-character or exactly 100-character review shows in full with the link
        // hidden, since only lengths above 100 are cut.
        if (mListCollapsed.get(pos)) {
            holder.mTextViewShowAll.setVisibility(View.VISIBLE);
            if (reviewHistoryContent.getReview().length() > 100) {
                holder.mTextViewComments.setText(reviewHistoryContent.getReview().substring(0, 100));
            } else {
                holder.mTextViewComments.setText(reviewHistoryContent.getReview());
                // INVISIBLE rather than GONE keeps the link's space in the layout, so rows line up
                // the same either way.
                holder.mTextViewShowAll.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.mTextViewShowAll.setVisibility(View.INVISIBLE);
            holder.mTextViewComments.setText(reviewHistoryContent.getReview());
        }

        // Expands the text in place and records the expansion at the bind-time pos, so rebinding
        // this row later shows the full text.
        holder.mTextViewShowAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.mTextViewComments.setText(reviewHistoryContent.getReview());
                holder.mTextViewShowAll.setVisibility(View.INVISIBLE);
                mListCollapsed.set(pos, false);
            }
        });

        holder.mRatingBar.setRating(reviewHistoryContent.getRating());
        holder.mTextViewCourseName.setText(reviewHistoryContent.getGCName());
        holder.mTextViewTitle.setText(reviewHistoryContent.getTitle());
        holder.mTextViewDate.setText(reviewHistoryContent.getDate());

        holder.mImageViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is captured when the icon is tapped, before the confirmation dialog
                // opens, and the positive button sends whatever mReviewID holds when it is
                // pressed.
                mReviewID = reviewHistoryContent.getRevId();

                Utility.showConfirmationMessageDialog(mContext, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        hitDeleteReviewAPI();
                        dialogInterface.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, "Do you want to delete review ?");
            }
        });

        holder.mImageViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mReviewID = reviewHistoryContent.getRevId();

                showEditReviewDialog(reviewHistoryContent);
            }
        });
    }

    private void hitDeleteReviewAPI() {
        // The body is built at call time from mReviewID and the saved user id, then handed to
        // sendData with the delete request type.
        Call<CommonBasicModel> call = webServices.mApiInterface.deleteReview(getDeleteReviewData());
        webServices.sendData(call, RequestType.DELETE_REVIEW_REQUEST);
    }

    /**
     * The body holds an ApiClientViewModel object with username and Key, the UserID from
     * preferences and the RevId to delete.
     */
    private JsonObject getDeleteReviewData() {
        JsonObject data = new JsonObject();

        JsonObject apiClientViewModel = new JsonObject();
        apiClientViewModel.addProperty("username", "YOUR_API_USERNAME");
        apiClientViewModel.addProperty("Key", "YOUR_API_KEY");
        data.add("ApiClientViewModel", apiClientViewModel);

        data.addProperty("UserID", new MySharedPreff(mContext).getUserId());
        data.addProperty("RevId", mReviewID);

        return data;
    }

    private void showEditReviewDialog(final ReviewHistoryModel.Content content) {
        // A new dialog is made on every edit tap, and its views replace the adapter fields from
        // any earlier dialog.
        final Dialog mEditReviewDialog = new Dialog(mContext);
        mEditReviewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mEditReviewDialog.setContentView(R.layout.rating_review_dialog_view);
        Utility.setDialogWidth(mEditReviewDialog);

        TextView mTextViewDialogTitle = mEditReviewDialog.findViewById(R.id.tvReviewTitle);
        mTextViewDialogTitle.setText(mContext.getString(R.string.edit_your_review));

        mRatingBarEditDialog = mEditReviewDialog.findViewById(R.id.ratingBar);
        mEditTextTitle = mEditReviewDialog.findViewById(R.id.etReviewTile);
        mEditTextDescription = mEditReviewDialog.findViewById(R.id.etReviewDescription);

        // Prefills the dialog with the review's current rating, title and text so unchanged values
        // are sent back as they were.
        mRatingBarEditDialog.setRating(content.getRating());
        mEditTextTitle.setText(content.getTitle());
        mEditTextDescription.setText(content.getReview());

        mEditReviewDialog.findViewById(R.id.btnSubmitReview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is built before dismiss, while the dialog's fields still hold the
                // edited values.
                hitEditReviewAPI();
                mEditReviewDialog.dismiss();
            }
        });

        mEditReviewDialog.show();
    }

    private void hitEditReviewAPI() {
        Call<CommonBasicModel> call = webServices.mApiInterface.updateReview(getUpdateReviewData());
        webServices.sendData(call, RequestType.UPDATE_REVIEW_REQUEST);
    }

    /**
     * Uses the same client and user envelope as the delete body, plus the edited rating, review
     * text, title and RevId.
     */
    private JsonObject getUpdateReviewData() {
        JsonObject data = new JsonObject();

        JsonObject apiClientViewModel = new JsonObject();
        apiClientViewModel.addProperty("username", "YOUR_API_USERNAME");
        apiClientViewModel.addProperty("Key", "YOUR_API_KEY");
        data.add("ApiClientViewModel", apiClientViewModel);

        data.addProperty("UserID", new MySharedPreff(mContext).getUserId());
        // RatingBar.getRating returns a float, so the rating is sent as a number that may include
        // a fraction.
        data.addProperty("Rating", mRatingBarEditDialog.getRating());
        data.addProperty("Review", mEditTextDescription.getText().toString());
        data.addProperty("Title", mEditTextTitle.getText().toString());
        data.addProperty("RevId", mReviewID);

        return data;
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Looks up the row's text, rating and icon views once so binding does not search the layout
     * again.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        TextView mTextViewCourseName, mTextViewDate, mTextViewTitle, mTextViewComments, mTextViewShowAll;
        RatingBar mRatingBar;
        ImageView mImageViewEdit, mImageViewDelete;

        MyHolder(@NonNull View view) {
            super(view);

            mTextViewCourseName = view.findViewById(R.id.tvReviewHistoryCourseName);
            mTextViewDate = view.findViewById(R.id.tvReviewHistoryDate);
            mTextViewTitle = view.findViewById(R.id.tvReviewHistoryReviewTitle);
            mTextViewComments = view.findViewById(R.id.tvReviewHistoryComments);
            mTextViewShowAll = view.findViewById(R.id.tvReviewHistoryShowAll);
            mRatingBar = view.findViewById(R.id.tvReviewHistoryRating);
            mImageViewEdit = view.findViewById(R.id.ivReviewHistoryEdit);
            mImageViewDelete = view.findViewById(R.id.ivReviewHistoryDelete);
        }
    }
}
