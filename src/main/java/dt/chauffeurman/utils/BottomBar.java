/*
 * Custom LinearLayout that inflates a five-button bottom menu, highlights one button container at
 * a time and reports clicks. A click highlights that button, writes its fixed menu id (Move 1,
 * Stop 2, Idle 3, NC 4, IA 5) to the app's shared preferences, reads the id back and passes it to
 * the registered listener. setSelectedItemAtIndex changes only the highlight, and the text setters
 * change only the labels. Every method reaches the views through viewHolder, which the constructor
 * builds before it attaches any listener.
 */
package dt.chauffeurman.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import dt.chauffeurman.R;
import dt.commons.views.TypeFacedTextView;

public class BottomBar extends LinearLayout{

    /**
     * Preference key for the last clicked menu id; it lives in the app-wide preferences file, so
     * the value outlasts this view, yet the constructor never reads it back to restore the
     * highlight.
     */
    private static final String LAST_SELECTED_MENU = "last_selected_menu";
    SharedPreferences mPrefs;
    protected onItemClickListener mOnItemClickListener;
    ViewHolder viewHolder;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Opens the app-wide preferences file named by app_sharedpref_key, in private mode.
        mPrefs = context.getSharedPreferences(context.getString(R.string.app_sharedpref_key), Context.MODE_PRIVATE);


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated children are added to this layout and the returned
        // view is this BottomBar itself, which is what ViewHolder binds against.
        View view = inflater.inflate(R.layout.layout_bottom_bar, this, true);


        if(viewHolder == null){
            viewHolder=new ViewHolder(view);
        }

        viewHolder.btnMoveTitle.setSelected(true);
        viewHolder.btnStopTitle.setSelected(true);
        viewHolder.btnIdleTitle.setSelected(true);
        viewHolder.btnNCTitle.setSelected(true);
        viewHolder.btnIATitle.setSelected(true);

        // All five handlers follow the same order: highlight, store the id, then notify.
        // getLastSelectedMenuId returns the id just written because apply updates the in-memory
        // preferences at once, before the disk write.
        viewHolder.btnMove.setOnClickListener(v -> {
            unSelectAllExcept(viewHolder.btnMove, viewHolder.btnMoveTitle);

            setLastSelectedMenuId(1);

            if (mOnItemClickListener != null) {
                // The listener receives the clicked button container and the stored id, for
                // example 1 for Move.
                mOnItemClickListener.onItemClick(v, getLastSelectedMenuId());
            }
        });

        viewHolder.btnStop.setOnClickListener(v -> {
            unSelectAllExcept(viewHolder.btnStop, viewHolder.btnStopTitle);

            setLastSelectedMenuId(2);

            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getLastSelectedMenuId());
            }
        });

        viewHolder.btnIdle.setOnClickListener(v -> {
            unSelectAllExcept(viewHolder.btnIdle, viewHolder.btnIdleTitle);

            setLastSelectedMenuId(3);

            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getLastSelectedMenuId());
            }
        });

        viewHolder.btnNC.setOnClickListener(v -> {
            unSelectAllExcept(viewHolder.btnNC, viewHolder.btnNCTitle);

            setLastSelectedMenuId(4);

            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getLastSelectedMenuId());
            }
        });

        viewHolder.btnIA.setOnClickListener(v -> {
            unSelectAllExcept(viewHolder.btnIA, viewHolder.btnIATitle);

            setLastSelectedMenuId(5);

            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getLastSelectedMenuId());
            }
        });

    }

    /**
     * Highlights the button for ids 1–5 without storing the id or calling the listener; any other
     * value leaves the highlight as it is.
     */
    public void setSelectedItemAtIndex(int position){
        switch (position) {
            case 1:
                unSelectAllExcept(viewHolder.btnMove, viewHolder.btnMoveTitle);
                break;
            case 2:
                unSelectAllExcept(viewHolder.btnStop, viewHolder.btnStopTitle);
                break;
            case 3:
                unSelectAllExcept(viewHolder.btnIdle, viewHolder.btnIdleTitle);
                break;
            case 4:
                unSelectAllExcept(viewHolder.btnNC, viewHolder.btnNCTitle);
                break;
            case 5:
                unSelectAllExcept(viewHolder.btnIA, viewHolder.btnIATitle);
                break;
        }
    }

    /**
     * Clears the highlight from all five containers and then selects the given pair, so after any
     * call exactly one container is selected.
     */
    private void unSelectAllExcept(LinearLayout btn, TypeFacedTextView title) {

        viewHolder.btnMove.setSelected(false);
        viewHolder.btnStop.setSelected(false);
        viewHolder.btnIdle.setSelected(false);
        viewHolder.btnNC.setSelected(false);
        viewHolder.btnIA.setSelected(false);

        // The titles stay selected, as the constructor sets them, so their marquee keeps running.
        viewHolder.btnMoveTitle.setSelected(true);
        viewHolder.btnStopTitle.setSelected(true);
        viewHolder.btnIdleTitle.setSelected(true);
        viewHolder.btnNCTitle.setSelected(true);
        viewHolder.btnIATitle.setSelected(true);

        btn.setSelected(true);
        title.setSelected(true);
    }

    /**
     * Also makes the bar clickable if it was not. Passing null removes the listener, since every
     * click handler checks for null before calling it.
     */
    public void setOnItemClickListener(@Nullable onItemClickListener mOnItemClickListener) {
        if (!isClickable()) {
            setClickable(true);
        }
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface onItemClickListener {
        void onItemClick(View view, int position);
    }

    private int getLastSelectedMenuId() {
        // Returns 1 (Move) when no id has been stored yet.
        return mPrefs.getInt(LAST_SELECTED_MENU, 1);
    }

    private void setLastSelectedMenuId(int id) {
        mPrefs.edit().putInt(LAST_SELECTED_MENU, id).apply();
    }

    /**
     * The label setters change text only; the selection and the stored id stay as they are.
     */
    public void setMoveText(String text){
        viewHolder.btnMoveTitle.setText(text);
    }

    public void setStopText(String text){
        viewHolder.btnStopTitle.setText(text);
    }

    public void setIdleText(String text){
        viewHolder.btnIdleTitle.setText(text);
    }

    public void setNCText(String text){
        viewHolder.btnNCTitle.setText(text);
    }

    public void setIAText(String text){
        viewHolder.btnIATitle.setText(text);
    }

    /**
     * Holds the five container/title pairs from layout_bottom_bar; its field names and ids must
     * match the binding class that ButterKnife.bind locates for it.
     */
    class ViewHolder {
        @BindView(R.id.btnMoveTitle)
        TypeFacedTextView btnMoveTitle;
        @BindView(R.id.btnMove)
        LinearLayout btnMove;
        @BindView(R.id.btnIATitle)
        TypeFacedTextView btnIATitle;
        @BindView(R.id.btnIA)
        LinearLayout btnIA;
        @BindView(R.id.btnStopTitle)
        TypeFacedTextView btnStopTitle;
        @BindView(R.id.btnStop)
        LinearLayout btnStop;
        @BindView(R.id.btnIdleTitle)
        TypeFacedTextView btnIdleTitle;
        @BindView(R.id.btnIdle)
        LinearLayout btnIdle;
        @BindView(R.id.btnNCTitle)
        TypeFacedTextView btnNCTitle;
        @BindView(R.id.btnNC)
        LinearLayout btnNC;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
