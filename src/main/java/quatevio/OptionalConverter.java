/*
 * Wraps another converter and returns its result in an Optional, so a null conversion becomes
 * Optional.empty() rather than null. The annotation tells Animal Sniffer to skip its JRE API check
 * for this class.
 */
package quatevio;

import java.util.Optional;

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement;

@IgnoreJRERequirement
public final class OptionalConverter<T> implements ParamConverter {

	public final ParamConverter<RequestBody, T> converter;

	public OptionalConverter(ParamConverter<RequestBody, T> converter) {
		this.converter = converter;
	}

	@Override
	public Object convert(Object o) {
		RequestBody value = (RequestBody) o;
		T body = converter.convert(value);
		return Optional.ofNullable(body);
	}
}
