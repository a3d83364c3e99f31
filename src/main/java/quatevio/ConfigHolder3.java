package quatevio;

public class ConfigHolder3 {
    // The holder is accepted but not kept.
    public ConfigHolder3(ContextHolder contextHolder) {
    }
}
