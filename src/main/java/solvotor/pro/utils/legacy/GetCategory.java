/*
 * Loads the category list for one content type in the background and hands it to a
 * GetCategoryListener. The constructor's type picks the source. Types 1, 2 and 3 read stored live,
 * movie and series categories through JSHelper with the matching DBHelper filter ids. Types 4 and
 * 5 read playlist categories and drop duplicate names. onPreExecute signals the start, getTaskName
 * fills categories and returns "1" or "0", and onResult passes that code with the list, which is
 * the state shared between the background step and the callback.
 */
package solvotor.pro.utils.legacy;

import androidx.appcompat.app.AppCompatActivity;

import solvotor.pro.item.ItemCat;
import solvotor.pro.utils.AsyncTaskExecutor;
import solvotor.pro.utils.helper.DBHelper;
import solvotor.pro.utils.helper.JSHelper;

import java.util.ArrayList;
import java.util.Collections;

public class GetCategory extends AsyncTaskExecutor<String, String, String> {

    public final GetCategoryListener listener;
    public final ArrayList categories = new ArrayList<>();
    public final int categoryType;
    public final JSHelper jsHelper;
    public final DBHelper dbHelper;

    public GetCategory(AppCompatActivity instance, int type, GetCategoryListener listener) {
        this.listener = listener;
        this.categoryType = type;
        this.jsHelper = new JSHelper(instance);
        this.dbHelper = new DBHelper(instance);
    }

    /**
     * Linear scan by exact, case-sensitive name: a name already present is skipped, so the first
     * occurrence wins and each call costs time proportional to the list size.
     */
    public static void addCategory(ArrayList arrayList, String catId, String name, int count){
        boolean isCatContains = false;
        for(int i = 0; i < arrayList.size(); i++) {
            if(((ItemCat)arrayList.get(i)).getName().equals(name)) {
                isCatContains = true;
                break;
            }
        }

        if (!isCatContains) {
            ItemCat objCat = new ItemCat(catId, name, "", count);
            arrayList.add(objCat);
        }
    }

    @Override
    public final void onPreExecute() {
        listener.onStart();
    }

    @Override
    public final String getTaskName() {
        String message = "0";
        int type = this.categoryType;
        DBHelper db = this.dbHelper;
        JSHelper js = this.jsHelper;
        ArrayList arr = this.categories;

        try {
            if (type == 1) {
                arr.addAll(js.getCategories("json_live_cat",
                        db.getFilterIds("filter_live")));
            } else if (type == 2) {
                arr.addAll(js.getCategories("json_movie_cat",
                        db.getFilterIds("filter_movie")));
            } else if (type == 3) {
                arr.addAll(js.getCategories("json_series_cat",
                        db.getFilterIds("filter_series")));
            } else if (type == 4 || type == 5) {
                ArrayList<ItemCat> categoryArray = new ArrayList<>(js.getPlaylistCategories(type));
                for (int i = 0; i < categoryArray.size(); i++) {
                    // Ids are positions in the source list, so skipped duplicates leave gaps:
                    // names A, A, B give ids 0 and 2.
                    String catId = String.valueOf(i);
                    String name = categoryArray.get(i).getName();
                    int count = categoryArray.get(i).getCount();
                    addCategory(arr, catId, name, count);
                }
            } else {
                // Any other type returns "0" with an empty list, and the finally block still
                // closes the database.
                return message;
            }
            if (!arr.isEmpty() && js.isCategoriesOrdered()) {
                Collections.reverse(arr);
            }
            if (type == 1) {
                arr.add(0, new ItemCat("all", "Todos", "",
                        js.getLiveSizeAll()));
            } else if (type == 2) {
                arr.add(0, new ItemCat("all", "Todos", "",
                        js.getMovieSizeAll()));
            } else if (type == 3) {
                arr.add(0, new ItemCat("all", "Todos", "",
                        js.getSeriesSizeAll()));
            }
            message = "1";
        } catch (Exception ignore) {
        } finally {
            if (db != null) {
                try {
                    db.close();
                } catch (Exception ignore) {
                }
            }
        }
        return message;
    }

    @Override
    public final void onResult(Object objResult) {
        String result = (String) objResult;
        listener.onCategoriesLoaded(result, categories);
    }
}
