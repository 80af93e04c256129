package gnnt.MEBS.news_prodamation.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import gnnt.MEBS.news_prodamation.VO.response.NewsModeResponseVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯本地库：服务器列出的全部栏目（默认栏目）、用户选定的栏目及其顺序、搜索历史
 */
public class NewsDatabase extends SQLiteOpenHelper {
	private static final String DB_NAME = "np_news.db";
	/** news_mode.kind：服务器列出的栏目 */
	private static final int KIND_ALL = 0;
	/** news_mode.kind：用户选定的栏目 */
	private static final int KIND_CHOSEN = 1;

	private static NewsDatabase instance;
	private final Context context;

	public static synchronized NewsDatabase getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new NewsDatabase(app);
		}
		return instance;
	}

	private NewsDatabase(Context context) {
		super(context, DB_NAME, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE news_mode (kind INTEGER, sort INTEGER, id TEXT, name TEXT)");
		db.execSQL("CREATE TABLE search_history (keyword TEXT PRIMARY KEY)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * @return 用户选定的栏目，按用户排的顺序；没有选过时为空
	 */
	public List<NewsModeResponseVO.NewsMode> getNewsModes() {
		return readModes(KIND_CHOSEN);
	}

	/**
	 * @return 服务器最近一次列出的全部栏目
	 */
	public List<NewsModeResponseVO.NewsMode> getDefaultNewsModes() {
		return readModes(KIND_ALL);
	}

	public void saveNewsModes(List<NewsModeResponseVO.NewsMode> modes) {
		writeModes(KIND_CHOSEN, modes);
	}

	public void saveDefaultNewsModes(List<NewsModeResponseVO.NewsMode> modes) {
		writeModes(KIND_ALL, modes);
	}

	private List<NewsModeResponseVO.NewsMode> readModes(int kind) {
		List<NewsModeResponseVO.NewsMode> modes = new ArrayList<NewsModeResponseVO.NewsMode>();
		Cursor c = getReadableDatabase().rawQuery("SELECT id, name FROM news_mode WHERE kind = ? ORDER BY sort",
				new String[] { String.valueOf(kind) });
		while (c.moveToNext()) {
			modes.add(new NewsModeResponseVO.NewsMode(c.getString(0), c.getString(1)));
		}
		c.close();
		return modes;
	}

	private void writeModes(int kind, List<NewsModeResponseVO.NewsMode> modes) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			db.delete("news_mode", "kind = ?", new String[] { String.valueOf(kind) });
			for (int i = 0; i < modes.size(); i++) {
				ContentValues values = new ContentValues();
				values.put("kind", kind);
				values.put("sort", i);
				values.put("id", modes.get(i).getID());
				values.put("name", modes.get(i).getName());
				db.insert("news_mode", null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * @return 搜索过的关键字，最近的在前
	 */
	public List<String> getSearchHistory() {
		List<String> keywords = new ArrayList<String>();
		Cursor c = getReadableDatabase().rawQuery("SELECT keyword FROM search_history ORDER BY rowid DESC", null);
		while (c.moveToNext()) {
			keywords.add(c.getString(0));
		}
		c.close();
		return keywords;
	}

	/**
	 * 再次搜索的关键字换成新行，排到最前
	 */
	public void addSearchHistory(String keyword) {
		ContentValues values = new ContentValues();
		values.put("keyword", keyword);
		getWritableDatabase().replace("search_history", null, values);
	}
}
