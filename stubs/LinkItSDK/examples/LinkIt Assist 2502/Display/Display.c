// SDK stand-in: the Display example's source.
#include "vmsystem.h"

void vm_main(void) {
}
