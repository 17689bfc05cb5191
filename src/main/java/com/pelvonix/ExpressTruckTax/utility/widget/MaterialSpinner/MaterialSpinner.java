/*
 * Spinner-like view built from a text field and a popup list. setAdapter copies the strings, shows
 * the first one, and makes a tap on the field open the popup anchored to it. Picking a row, or
 * calling performItemClick, updates the text and selectedPosition, notifies the listener and
 * closes the popup. setAdapter must run first, because setSelection, setText and item clicks all
 * read objectList and popupWindow.
 */
package com.pelvonix.ExpressTruckTax.utility.widget.MaterialSpinner;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.utility.Util;

import java.util.ArrayList;

public class MaterialSpinner extends LinearLayout {
    private MaterialEditText spinnertext;
    ArrayList<String> objectList;
    ListPopupWindow popupWindow;
    onSpinnerItemClickListener onspinnerItemClickListener;
    /**
     * Starts at 0 and becomes -1 when setText is given a string that is not in the list.
     */
    int selectedPosition = 0;
    Context mContext;


    public MaterialSpinner(Context context) {
        super(context);
        mContext = context;
        initViews(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews(context, attrs);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews(context, attrs);
    }

    public void setOnItemClickListener(onSpinnerItemClickListener onspinnerItemClickListener) {
        this.onspinnerItemClickListener = onspinnerItemClickListener;
    }

    /**
     * Inflates the spinner layout and keeps its text field
     */
    private void initViews(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_material_spinner, this, true);
        // Assumes the inflated layout's first child is a MaterialEditText; any other view fails
        // this cast.
        spinnertext = (MaterialEditText) getChildAt(0);
    }

    /**
     * sets the array list
     *
     * @param objectArray
     */

    public void setAdapter(final ArrayList<String> objectArray) {
        // A fresh copy, so later changes to the caller's list do not reach the popup; an empty
        // list leaves the current text unchanged.
        objectList = new ArrayList<>();
        objectList.addAll(objectArray);
        if (objectList.size() > 0)
            spinnertext.setText(objectList.get(0));

        // Each call builds a new popup and a new click handler, replacing the previous ones.
        popupWindow = new ListPopupWindow(mContext);
        popupWindow.setAdapter(new ArrayAdapter<>(mContext, R.layout.view_custom_spinner, objectList));
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                performclickItem(position, view);
            }
        });
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_shadow_spinner_bg));
        spinnertext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.hideSoftKeyBoard(view, mContext);
                try {
                    // Matches the popup to the field's width; for example, left 16 and right 336
                    // give 320 px.
                    popupWindow.setWidth(view.getRight() - view.getLeft());
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setAnchorView(view);
                    popupWindow.setVerticalOffset(0);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {

                        }
                    });
                    // If the popup is already open it is closed and reopened, so a tap never
                    // leaves it shut.
                    if (!popupWindow.isShowing())
                        popupWindow.show();
                    else {
                        popupWindow.dismiss();
                        popupWindow.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * @param position
     * @param view     SetUp spinner text
     */
    private void performclickItem(int position, View view) {
        // The text comes from objectList, so position must be a valid index into the list given to
        // setAdapter.
        spinnertext.setText(objectList.get(position));
        selectedPosition = position;
        if (onspinnerItemClickListener != null)
            onspinnerItemClickListener.onSpinnerItemClick(position, view);
        popupWindow.dismiss();

    }

    public void setError(String error) {
        spinnertext.setError(error);
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    public String getSelectedItem() {
        // Returns the field's trimmed text, which after setText can be a value that is not in the
        // list.
        return spinnertext.getText().toString().trim();
    }

    /**
     * There is no bounds check: a position outside objectList throws IndexOutOfBoundsException.
     */
    public void setSelection(int position) {
        selectedPosition = position;
        spinnertext.setText(objectList.get(position));

    }

    public void setText(String s) {
        // indexOf gives -1 when s is not in the list, but the text is still shown.
        selectedPosition = objectList.indexOf(s);
        spinnertext.setText(s);
    }

    public void setText(Spannable s) {
        // Matching uses plain text, so styling spans on s do not affect it.
        selectedPosition = objectList.indexOf(s.toString());
        spinnertext.setText(s);
    }

    @Override
    public void setClickable(boolean clickable) {
        // Forwarded only to the inner text field, not to this layout.
        spinnertext.setClickable(clickable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        spinnertext.setEnabled(enabled);
    }

    /**
     * @param pos
     * @param view Perform on spinner click
     */
    public void performItemClick(int pos, View view) {
        performclickItem(pos, view);
    }

    public interface onSpinnerItemClickListener {
        void onSpinnerItemClick(int pos, View view);
    }

}
