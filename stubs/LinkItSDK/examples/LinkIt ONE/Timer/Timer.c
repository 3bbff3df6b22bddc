// SDK stand-in: the Timer example's source.
#include "vmsystem.h"

void vm_main(void) {
}
