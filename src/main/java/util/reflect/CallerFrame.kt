/*
 * Models a chain of stack frames, each linking to its caller's frame and trace element.
 */
package util.reflect

interface CallerFrame {
  val callerFrame: CallerFrame
  val stackTraceElement: StackTraceElement
}
