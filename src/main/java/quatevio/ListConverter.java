package quatevio;

import java.util.List;

/**
 * Defines an interface to convert list to object [T].
 */
public interface ListConverter<T> {
    /**
     * The list element type is fixed; only the result type T varies.
     */
    T convert(List<MemoryLimitInfo> memoryLimitInfoList);
}
