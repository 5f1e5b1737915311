package app.navigation2

/** Injected by the notification screen, which calls nothing on it. */
interface RouterProvider
