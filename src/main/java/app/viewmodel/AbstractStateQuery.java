package app.viewmodel;

import java.util.List;

public abstract class AbstractStateQuery extends BaseStateQuery {

    public AbstractStateQuery(boolean z) {
        super(z);
    }

    public abstract List queryList(Object obj);

    public abstract Object queryValue();
}
