// Stand-in for the JsonViewer library (org.billcarsonfr.jsonviewer, not served by Maven Central):
// only the members this app calls.
// Not reproduced: the foldable tree view, initOpenDepth and the colour configuration; the dialog shows
// the JSON text pretty-printed (indent 2) in a scrollable, selectable TextView, or the text as given
// when it is not a JSON object or array.
package org.billcarsonfr.jsonviewer;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JSonViewerDialog extends DialogFragment {
    private static final String ARG_JSON = "JSON";
    private static final String ARG_INIT_OPEN_DEPTH = "INIT_OPEN_DEPTH";

    /**
     * config is never read, so any object or null gives the same plain dialog.
     */
    public static JSonViewerDialog newInstance(String json, int initOpenDepth, @Nullable Object config) {
        Bundle args = new Bundle();
        args.putString(ARG_JSON, json);
        // Kept in the arguments but never read again by this stub.
        args.putInt(ARG_INIT_OPEN_DEPTH, initOpenDepth);
        JSonViewerDialog dialog = new JSonViewerDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        TextView textView = new TextView(requireContext());
        textView.setTypeface(Typeface.MONOSPACE);
        textView.setTextIsSelectable(true);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(prettyPrint(requireArguments().getString(ARG_JSON)));
        ScrollView scrollView = new ScrollView(requireContext());
        scrollView.addView(textView);
        return scrollView;
    }

    static String prettyPrint(String json) {
        if (json == null) {
            return "";
        }
        try {
            Object value = new JSONTokener(json.trim()).nextValue();
            if (value instanceof JSONObject) {
                return ((JSONObject) value).toString(2);
            }
            if (value instanceof JSONArray) {
                return ((JSONArray) value).toString(2);
            }
        } catch (JSONException ignored) {
            // not JSON: shown as given
        }
        return json;
    }
}
