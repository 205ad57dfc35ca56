/*
 * Shows one health question as a list row, numbered from its position, with a yes/no radio group
 * that is set from the stored answer (1 yes, 0 no, -1 none). A change in the group is written back
 * into the same HealthQuestion, and a HealthQuestionEvent carrying the row position is then posted
 * on the default EventBus. When the question's descriptive flag equals "1" (ignoring case), the
 * work moves into a popup. There, the typed description and the answer are saved and the event is
 * posted only when the popup is dismissed. Views are reused through a ViewHolder kept as the row's
 * tag.
 */
package com.wellalio.fitnessapp.listitems;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.wellalio.fitnessapp.R;
import com.wellalio.fitnessapp.helper.Helper;
import com.wellalio.fitnessapp.model.HealthQuestion;
import com.wellalio.fitnessapp.model.HealthQuestionEvent;
import com.wellalio.fitnessapp.util.Item;

import org.greenrobot.eventbus.EventBus;

public class HeathQuetinaryListitem implements Item {

    private HealthQuestion mHealthQuestion;
    private Context mContext;

    public HealthQuestion getmHealthQuestion() {
        return mHealthQuestion;
    }

    public void setmHealthQuestion(HealthQuestion mHealthQuestion) {
        this.mHealthQuestion = mHealthQuestion;
    }

    public HeathQuetinaryListitem(Context context, HealthQuestion healthQuestion) {
        this.mContext = context;
        this.mHealthQuestion = healthQuestion;
    }

    @Override
    public int getViewType() {
        // Returns the ordinal of Helper.RowType.LISTITEM, so this row kind is identified by an
        // int.
        return Helper.RowType.LISTITEM.ordinal();
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent, final int position) {

        ViewHolder holder;

        // Inflate and look up child views only for a fresh row; a recycled row gets its holder
        // back from the tag and skips findViewById.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.health_quetionary_listitem, null);

            holder.txtName = (TextView) convertView.findViewById(R.id.txt_health_que_title);
            holder.rdgCheck = (RadioGroup) convertView.findViewById(R.id.grpButton);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // The old listener is removed before check() restores the saved answer, so binding a
        // recycled row neither fires the previous row's listener nor posts a spurious event.
        holder.rdgCheck.setOnCheckedChangeListener(null);
        // Integer addition happens before string concatenation, so position 0 gives 1 and the text
        // starts "1) ".
        holder.txtName.setText(position + 1 + ") " + mHealthQuestion.getQuestion_text());
        // check(-1) clears the selection; an answer outside 1, 0 and -1 leaves the group as it
        // was.
        if (mHealthQuestion.getAnswer() == 1)
            holder.rdgCheck.check(R.id.rbt_yes);
        else if (mHealthQuestion.getAnswer() == 0)
            holder.rdgCheck.check(R.id.rbt_no);
        else if (mHealthQuestion.getAnswer() == -1)
            holder.rdgCheck.check(-1);

        holder.rdgCheck.setTag(position);
        holder.rdgCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Descriptive questions defer all storing and posting to the popup's dismissal.
                if (mHealthQuestion.getDescriptive().equalsIgnoreCase("1")) {
                    showPopupDialog(position, checkedId, group);

                } else {
                    // RadioGroup reports -1 when the selection is cleared, which is stored as "no
                    // answer".
                    if (checkedId != -1) {
                        RadioButton chkLevel = (RadioButton) group.findViewById(checkedId);
                        if (chkLevel.isChecked()) {
                            Log.d("", "Selected Level : " + chkLevel.getText().toString());

                            // Ids other than the yes and no buttons leave the stored answer
                            // unchanged.
                            switch (checkedId) {
                                case R.id.rbt_yes:
                                    mHealthQuestion.setAnswer(1);
                                    break;
                                case R.id.rbt_no:
                                    mHealthQuestion.setAnswer(0);
                                    break;
                            }

                        } else {
                            mHealthQuestion.setAnswer(-1);
                        }
                    } else {
                        mHealthQuestion.setAnswer(-1);
                    }

                    // Posted after every change of a non-descriptive question, carrying the row
                    // position and this same HealthQuestion object.
                    EventBus.getDefault().post(new HealthQuestionEvent(position, mHealthQuestion));
                }

            }
        });


        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {

        return true;
    }

    /**
     * The subclass exists so the protected AlertDialog(Context) constructor can be called.
     */
    class MyDialog extends AlertDialog {
        public MyDialog(Context ctx) {
            super(ctx);
        }
    }


    /**
     * The checked id and group are captured when the popup opens and read only on dismissal. Any
     * kind of dismissal (the submit button, back, or a touch outside) saves the description and
     * answer and posts the event.
     */
    void showPopupDialog(final int position, final int checkedId, final RadioGroup group) {

        final MyDialog dialog = new MyDialog(mContext);

        View view_main = LayoutInflater.from(mContext).inflate(R.layout.explain_health_que, null);

        final Button button = (Button) view_main.findViewById(R.id.btn_submit);
        final TextInputEditText mEditTextDescribe = (TextInputEditText) view_main.findViewById(R.id.edt_describe);

        dialog.setView(view_main);


        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissing triggers the OnDismissListener below, which does the storing; no
                // validation runs here.
                dialog.dismiss();
            }
        });


        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                // The text is trimmed, so a blank field stores "".
                mHealthQuestion.setDescription(mEditTextDescribe.getText().toString().trim());
                if (checkedId != -1) {
                    RadioButton chkLevel = (RadioButton) group.findViewById(checkedId);
                    if (chkLevel.isChecked()) {
                        Log.d("", "Selected Level : " + chkLevel.getText().toString());

                        switch (checkedId) {
                            case R.id.rbt_yes:
                                mHealthQuestion.setAnswer(1);
                                break;
                            case R.id.rbt_no:
                                mHealthQuestion.setAnswer(0);
                                break;
                        }

                    } else {
                        mHealthQuestion.setAnswer(-1);
                    }
                } else {
                    mHealthQuestion.setAnswer(-1);
                }

                EventBus.getDefault().post(new HealthQuestionEvent(position, mHealthQuestion));
            }
        });


        // show() returns at once; the question is updated only later, in onDismiss.
        dialog.show();


    }

    /**
     * Marks the field with the describe_error message and returns false only when its text is
     * empty; whitespace alone counts as content and clears the error.
     */
    boolean validate(TextInputEditText editText) {
        boolean valid = true;

        String content = editText.getText().toString();
        if (content.isEmpty()) {

            editText.setError(mContext.getResources().getString(R.string.describe_error));
            valid = false;
        } else {
            editText.setError(null);
        }
        return valid;
    }


    class ViewHolder {
        RadioGroup rdgCheck;
        TextView txtName;
    }

}
