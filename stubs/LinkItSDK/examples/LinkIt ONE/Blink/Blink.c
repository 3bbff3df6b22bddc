// SDK stand-in: the Blink example's source.
#include "vmsystem.h"

void vm_main(void) {
}
