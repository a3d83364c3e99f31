package quatevio
