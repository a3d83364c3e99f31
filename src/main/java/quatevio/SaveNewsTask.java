package quatevio;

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
		    InsertAdapter<News> adapter = dao.newsInsertAdapter;
		    SqlStatement statement = adapter.acquire();
		    try {
			    for (News news : newsItems) {
				    adapter.bind(statement, news);
				    statement.executeInsert();
			    }
		    } finally {
			    adapter.release(statement);
		    }
		    dao.database.setTransactionSuccessful();
		    return Unit.INSTANCE;
	    } finally {
		    dao.database.endTransaction();
	    }
    }
}
