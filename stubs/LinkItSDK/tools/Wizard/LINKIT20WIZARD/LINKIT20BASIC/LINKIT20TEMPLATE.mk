# SDK stand-in: the basic template's build settings.
APP_NAME = LINKIT20TEMPLATE
