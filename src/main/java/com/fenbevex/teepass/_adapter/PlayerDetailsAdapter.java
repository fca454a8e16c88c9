/*
 * Builds one editable form row per player and keeps a list of UserDetailsModel entries, one per
 * row, which the caller reads back through getPlayerDetailsList. The constructor fills that list.
 * Its first entry comes from the saved user preferences and every other entry starts as empty
 * strings. onBindViewHolder copies a row's model into its fields and attaches text watchers. The
 * watchers copy all four fields back into the list slot at the holder's current layout position.
 * The adapter only replaces entries and never adds or removes them, so the list size stays equal
 * to the row count it was built with.
 */
package com.fenbevex.teepass._adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.teepass.R;
import com.fenbevex.teepass._modelClass.UserDetailsModel;
import com.fenbevex.teepass._utils.MySharedPreff;
import com.fenbevex.teepass._utils.Validation;

import java.util.ArrayList;

/**
 * Row 0 is the signed-in user's form and every later row is a golfer's name and handicap form.
 * Both kinds share one layout and switch field visibility at bind time.
 */
public class PlayerDetailsAdapter extends RecyclerView.Adapter<PlayerDetailsAdapter.MyHolder> {

    Context mContext;
    /**
     * Returned by getItemCount. It matches the list size built in the constructor.
     */
    private int mPlayerCount;
    ArrayList<UserDetailsModel> mListDetails;
    MySharedPreff mySharedPreff;

    public PlayerDetailsAdapter(Context context, int playerCount) {
        mContext = context;
        mPlayerCount = playerCount;
        mListDetails = new ArrayList<>();
        mySharedPreff = new MySharedPreff(mContext);

        // Creates exactly playerCount entries. A count of zero or less leaves the list empty and
        // shows no rows.
        for (int i = 0; i < playerCount; i++) {
            if (i == 0) {
                // The user's own entry keeps the saved user id and starts with an empty handicap,
                // which stays hidden on this row.
                mListDetails.add(new UserDetailsModel(mySharedPreff.getUserId(), mySharedPreff.getUserName(), mySharedPreff.getEmail(), mySharedPreff.getMobileNo(), ""));
            } else {
                // Golfer rows have an empty user id, and the watchers carry that empty id forward
                // on every edit.
                mListDetails.add(new UserDetailsModel("", "", "", "", ""));
            }
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.player_details_item_view, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyHolder holder, final int pos) {
        final UserDetailsModel model = mListDetails.get(pos);

        // A recycled holder may have shown another row, so every field, title and visibility is
        // set again from this row's model.
        holder.mEditTextName.setText(model.getName());
        holder.mEditTextEmail.setText(model.getEmailId());
        holder.mEditTextMobile.setText(model.getMobileNo());
        holder.mEditTextHandicap.setText(model.getHandicap());

        // The first row belongs to the signed-in user. It shows the name, email and mobile, first
        // prefilled from the saved preferences, with email locked and handicap hidden.
        if (pos == 0) {
            holder.mTextViewTitle.setText("Your Details");
            holder.mEditTextName.setHint("Your name");
            holder.mEditTextEmail.setVisibility(View.VISIBLE);
            holder.mEditTextMobile.setVisibility(View.VISIBLE);
            holder.mEditTextHandicap.setVisibility(View.GONE);

            // Puts the cursor at the end of each prefilled value.
            holder.mEditTextName.setSelection(model.getName().length());
            holder.mEditTextEmail.setSelection(model.getEmailId().length());
            holder.mEditTextMobile.setSelection(model.getMobileNo().length());

            // Disabling stops typing in the email field, but the watchers still read its prefilled
            // text into the model.
            holder.mEditTextEmail.setEnabled(false);
        } else {
            holder.mEditTextName.setHint("Name");
            holder.mEditTextEmail.setVisibility(View.GONE);
            holder.mEditTextMobile.setVisibility(View.GONE);
            holder.mEditTextHandicap.setVisibility(View.VISIBLE);

            // For example, pos 1 gives the title "Golfer 2# Details".
            holder.mTextViewTitle.setText("Golfer " + (pos + 1) + "# Details");
        }

        // addTextChangedListener adds a watcher rather than replacing one, so a holder bound
        // several times carries one set of watchers per binding. The setText calls at the top of
        // this method run before this binding's watchers exist, but watchers from earlier bindings
        // fire on them.
        holder.mEditTextName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Each watcher rebuilds the whole model of the row that the holder shows now from all
            // four fields and keeps that row's user id. Watchers of an earlier binding of this
            // holder write the same. Hidden fields are still read, so their current text is stored
            // too.
            @Override
            public void afterTextChanged(Editable editable) {
                // The index is read from getLayoutPosition instead of the captured pos, so a
                // recycled holder writes into the row it currently shows. The user id is taken
                // from the existing entry so it survives each rebuild.
                mListDetails.set(holder.getLayoutPosition(), new UserDetailsModel(mListDetails.get(holder.getLayoutPosition()).getUserId(), holder.mEditTextName.getText().toString(), holder.mEditTextEmail.getText().toString(), holder.mEditTextMobile.getText().toString(), holder.mEditTextHandicap.getText().toString()));
            }
        });

        holder.mEditTextEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mListDetails.set(holder.getLayoutPosition(), new UserDetailsModel(mListDetails.get(holder.getLayoutPosition()).getUserId(), holder.mEditTextName.getText().toString(), holder.mEditTextEmail.getText().toString(), holder.mEditTextMobile.getText().toString(), holder.mEditTextHandicap.getText().toString()));
            }
        });

        holder.mEditTextMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the number fails Validation, this watcher shows the error, keeps focus on
                // the field and skips the write. The name, email and handicap watchers still copy
                // the field's current text whenever they fire.
                if (!Validation.isValidMobileNumber(holder.mEditTextMobile.getText().toString())) {
                    holder.mEditTextMobile.setError("Mobile No. should have minimum 7 numbers");
                    holder.mEditTextMobile.requestFocus();
                } else {
                    mListDetails.set(holder.getLayoutPosition(), new UserDetailsModel(mListDetails.get(holder.getLayoutPosition()).getUserId(), holder.mEditTextName.getText().toString(), holder.mEditTextEmail.getText().toString(), holder.mEditTextMobile.getText().toString(), holder.mEditTextHandicap.getText().toString()));
                }
            }
        });

        holder.mEditTextHandicap.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                mListDetails.set(holder.getLayoutPosition(), new UserDetailsModel(mListDetails.get(holder.getLayoutPosition()).getUserId(), holder.mEditTextName.getText().toString(), holder.mEditTextEmail.getText().toString(), holder.mEditTextMobile.getText().toString(), holder.mEditTextHandicap.getText().toString()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPlayerCount;
    }

    /**
     * Returns the adapter's own list, so later edits keep flowing into the same object the caller
     * holds.
     */
    public ArrayList<UserDetailsModel> getPlayerDetailsList() {
        return mListDetails;
    }

    /**
     * Looks up the title and the four input fields once per row view so binding does not search
     * the layout again.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView mTextViewTitle;
        EditText mEditTextName, mEditTextEmail, mEditTextMobile, mEditTextHandicap;

        public MyHolder(@NonNull View view) {
            super(view);

            mTextViewTitle = view.findViewById(R.id.tvPDTitle);
            mEditTextName = view.findViewById(R.id.etPDName);
            mEditTextEmail = view.findViewById(R.id.etPDEmail);
            mEditTextMobile = view.findViewById(R.id.etPDMobile);
            mEditTextHandicap = view.findViewById(R.id.etPDHandicap);
        }
    }
}
