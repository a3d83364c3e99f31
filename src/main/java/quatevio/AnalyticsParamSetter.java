/*
 * Supplies callbacks that fill a Firebase Analytics ParametersBuilder. Seven shared instances each
 * write one fixed key and value. The nested LabelSetter instead derives its parameter from the
 * domain object it holds. A caller passes an instance wherever a Function1<ParametersBuilder,
 * Unit> is expected, and invoke adds parameters to that builder and returns Unit. Both classes
 * store only final fields, so the static instances carry no changing state between calls.
 */
package quatevio;

import com.google.firebase.analytics.ktx.ParametersBuilder;
import com.orange.quatevio.domain.HardSkill;
import com.orange.quatevio.domain.Hobby;
import com.orange.quatevio.domain.School;
import com.orange.quatevio.domain.SpokenLanguage;
import com.orange.quatevio.domain.User;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Receiver lambdas that put one fixed name/value pair; kind picks the pair, kinds 0 and 1 put nothing.
public final class AnalyticsParamSetter extends Lambda<Unit> implements Function1<ParametersBuilder, Unit> {
  public static final AnalyticsParamSetter EMPTY_ZERO = new AnalyticsParamSetter(0);

  public static final AnalyticsParamSetter EMPTY_ONE = new AnalyticsParamSetter(1);

  public static final AnalyticsParamSetter NOTIFICATION_CENTER = new AnalyticsParamSetter(2);

  public static final AnalyticsParamSetter SIDE_MENU = new AnalyticsParamSetter(3);

  public static final AnalyticsParamSetter CONFIRM = new AnalyticsParamSetter(4);

  public static final AnalyticsParamSetter NEWS = new AnalyticsParamSetter(5);

  public static final AnalyticsParamSetter VIDEO = new AnalyticsParamSetter(6);

  /**
   * Chooses the branch in invoke. Only 0 through 6 are handled, and any other value reaches the
   * default branch, which throws a NullPointerException.
   */
  public final int kind;

  public AnalyticsParamSetter(int n) {
    // Arity 1 is passed to the Kotlin Lambda base to match the single builder argument.
    super(1);
    kind = n;
  }

  @Override
  public final Unit invoke(ParametersBuilder object) {
    switch (kind) {
      default: {
        throw null;
      }
      case 0: {
        ParametersBuilder $this$receiver = (ParametersBuilder)object;
        // Throws if the builder is null, before anything is written to it.
        Intrinsics.checkNotNullParameter($this$receiver, "$receiver");
        return Unit.INSTANCE;
      }
      case 1: {
        ParametersBuilder $this$receiver = (ParametersBuilder)object;
        Intrinsics.checkNotNullParameter($this$receiver, "$receiver");
        return Unit.INSTANCE;
      }
      case 2: {
        ParametersBuilder $this$receiver = (ParametersBuilder)object;
        Intrinsics.checkNotNullParameter($this$receiver, "$receiver");
        // Kinds 2 and 3 write under the key "name", while kinds 4 to 6 write under "action".
        $this$receiver.param("name", "notification_center");
        return Unit.INSTANCE;
      }
      case 3: {
        ParametersBuilder $this$receiver = (ParametersBuilder)object;
        Intrinsics.checkNotNullParameter($this$receiver, "$receiver");
        $this$receiver.param("name", "side_menu");
        return Unit.INSTANCE;
      }
      case 4: {
        ParametersBuilder $this$receiver = (ParametersBuilder)object;
        Intrinsics.checkNotNullParameter($this$receiver, "$receiver");
        $this$receiver.param("action", "confirm");
        return Unit.INSTANCE;
      }
      case 5: {
        ParametersBuilder $this$receiver = (ParametersBuilder)object;
        Intrinsics.checkNotNullParameter($this$receiver, "$receiver");
        $this$receiver.param("action", "news");
        return Unit.INSTANCE;
      }
      // Case 6 has no body and falls out of the switch into the shared code below, so kind 6
      // writes action=video.
      case 6: 
    }
    ParametersBuilder $this$receiver = (ParametersBuilder)object;
    Intrinsics.checkNotNullParameter($this$receiver, "$receiver");
    $this$receiver.param("action", "video");
    return Unit.INSTANCE;
  }

  /**
   * Names what a user detail event was about: a hard skill, hobby, spoken language or school by
   * its label under "name", a user by its uuid under "id".
   */
  public static final class LabelSetter extends Lambda<Unit> implements Function1<ParametersBuilder, Unit> {
    /**
     * The object to describe. A null value, or any type other than the five checked, leaves the
     * builder untouched.
     */
    private final Object value;

    public LabelSetter(Object value) {
      super(1);
      this.value = value;
    }

    @Override
    public Unit invoke(ParametersBuilder builder) {
      String label = null;
      // The first matching type wins. For a User the uuid string is written at once and label
      // stays null, so a User never gets a "name" parameter.
      if (value instanceof HardSkill) label = ((HardSkill) value).getLabel();
      else if (value instanceof Hobby) label = ((Hobby) value).getLabel();
      else if (value instanceof SpokenLanguage) label = ((SpokenLanguage) value).getLabel();
      else if (value instanceof School) label = ((School) value).getLabel();
      else if (value instanceof User) builder.param("id", ((User) value).getUuid().toString());
      // A null label adds nothing, whether it comes from an unmatched type or from getLabel
      // itself.
      if (label != null) builder.param("name", label);
      return Unit.INSTANCE;
    }
  }
}
