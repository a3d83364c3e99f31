/*
 * Inserts every News item inside one database transaction, reusing a single acquired statement for
 * each insert, and returns Unit.INSTANCE.
 */
package quatevio;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.orange.quatevio.domain.News;

import java.util.concurrent.Callable;
import kotlin.Unit;

public class SaveNewsTask implements Callable {
    public final NewsRepository3 dao;
    public final News[] newsItems;

    public SaveNewsTask(NewsRepository3 _Dao, News[] newsItems) {
	    this.dao = _Dao;
	    this.newsItems = newsItems;
    }

    @Override
    public Object call() {
	    dao.database.beginTransaction();
	    try {
		    NewsInsertionAdapter adapter = dao.newsInsertAdapter;
		    SupportSQLiteStatement statement = adapter.acquire();
		    try {
			    for (News news : newsItems) {
				    adapter.bind(statement, news);
				    statement.executeInsert();
			    }
		    } finally {
			    // The statement is released even when an insert throws, so it always goes back to
			    // the adapter.
			    adapter.release(statement);
		    }
		    // Reached only if every insert succeeded. If any insert throws, endTransaction runs
		    // without this mark and the transaction is rolled back.
		    dao.database.setTransactionSuccessful();
		    return Unit.INSTANCE;
	    } finally {
		    dao.database.endTransaction();
	    }
    }
}
