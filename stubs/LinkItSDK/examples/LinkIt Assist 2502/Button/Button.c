// SDK stand-in: the Button example's source.
#include "vmsystem.h"

void vm_main(void) {
}
