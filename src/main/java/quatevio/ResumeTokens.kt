/*
 * Holds one shared AngleWrapper labelled RESUME_TOKEN, exposed as a static field.
 */
package quatevio

object ResumeTokens {
  @JvmField
  val resumeToken = AngleWrapper("RESUME_TOKEN")
}
