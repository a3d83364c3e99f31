package quatevio

/** What the writing box is doing: editing, sending, or closed to input. */
sealed class InputState

object SendingContent : InputState()

object IdleContent : InputState()

object PickerState : InputState()

typealias ContentState = InputState
typealias BaseSpanEntity = InputState
