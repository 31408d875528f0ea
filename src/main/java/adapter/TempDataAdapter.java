package adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tm.p2s.R;

import java.util.List;

import app.data.ResultData;
import app.data.TextEntry;

/**
 * Rows of the report preview. With type 0 each item is a ResultData section (points, lines, areas,
 * circles by its value 0..3) listing its rows as "title: content"; otherwise each item is a
 * TextEntry, a measuring condition shown as its title over its content.
 */
public class TempDataAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {
    public static final int TYPE_SECTION = 0;
    public static final int TYPE_ENTRY = 1;
    private static final int[] SECTION_TITLES = {R.string.ijpeg_points, R.string.ijpeg_lines, R.string.ijpeg_areas, R.string.ijpeg_circles};
    public final int type;

    public TempDataAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    public TempDataAdapter() {
        this(R.layout.item_temp_data, TYPE_ENTRY);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Object item) {
        if (type == TYPE_SECTION) {
            ResultData section = (ResultData) item;
            holder.setText(R.id.tvItemTitle, SECTION_TITLES[section.value]);
            holder.setText(R.id.tvItemContent, rowsOf(section));
        } else {
            TextEntry entry = (TextEntry) item;
            holder.setText(R.id.tvItemTitle, entry.title);
            holder.setText(R.id.tvItemContent, entry.content);
        }
    }

    /**
     * The section's rows, one "title: content" a line, from the list its value names; untitled
     * rows are left out.
     */
    public static String rowsOf(ResultData section) {
        List<?> rows = section.value == 0 ? section.firstList : section.value == 1 ? section.secondList
                : section.value == 2 ? section.thirdList : section.fourthList;
        StringBuilder text = new StringBuilder();
        if (rows != null) {
            for (Object row : rows) {
                TextEntry entry = (TextEntry) row;
                // The point section keeps blank slots for absent points.
                if (TextUtils.isEmpty(entry.title)) {
                    continue;
                }
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(entry.title).append(": ").append(entry.content);
            }
        }
        return text.toString();
    }
}
