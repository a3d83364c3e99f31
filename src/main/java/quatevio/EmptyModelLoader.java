package quatevio;

// Loader that handles no model and never produces load data.
public class EmptyModelLoader implements ModelLoader<Object, Object> {
    /**
     * Always null, which matches handles rejecting every model.
     */
    @Override
    public LoadData<Object> buildLoadData(Object model, int width, int height, Options options) {
        return null;
    }

    @Override
    public boolean handles(Object model) {
        return false;
    }
}
